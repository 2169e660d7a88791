#!/usr/bin/env bash
# Maven runs this at generate-sources. Debian's aapt links the app's resources with those of the
# AAR libraries that Maven copied to target/aar, and writes R for the app and for each library
# package whose code reads one; the libraries' classes are unpacked into target/classes, where
# kotlinc, javac and the tests all see them. Robolectric finds the linked apk through
# test_config.properties. It also makes the advert portal stand-in's certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
app=com.telvorio.spinnerscratcher
t=$PWD/target
gen=$t/generated-sources/r
rm -rf "$t/aar-x" "$gen"
mkdir -p "$t/aar-x" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

res=(-S src/main/res)
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  if [ -d "$d/res" ]; then
    # Two aapt2-only forms that aapt (v1) rejects.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_"

# Each library's R is a small class whose nested classes extend the app's.
appR=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$appR"
for d in "$t"/aar-x/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  f=$gen/${pkg//.//}/R.java
  [ -e "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for type in $(cut -d ' ' -f 2 "$d/R.txt" | sort -u); do
      echo "  public static final class $type extends $app.R.$type {}"
    done
    echo "}"
  } > "$f"
done

# The advert portal stand-in's self-signed certificate, which the tests' JVM trusts (pom.xml).
ks=$t/adportal.p12
[ -e "$ks" ] || keytool -genkeypair -keystore "$ks" -storetype PKCS12 -storepass adportal \
  -alias adportal -keyalg RSA -validity 3650 -dname CN=app.myadsportal.com \
  -ext SAN=dns:app.myadsportal.com,dns:ads.example

echo "android_resource_apk=$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

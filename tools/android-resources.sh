#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aars
# (their classes into target/classes), mends the three things in their resources that Debian's
# aapt (v1) rejects, and has aapt pack them with the app's resources and assets into
# target/resources.ap_, writing the R classes on the way. Robolectric finds the result through
# com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
rm -rf "$target/aar" "$target/generated-sources/r" "$target/aar-ids"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/aar-ids/values" "$target/test-classes/com/android/tools"

resources=() packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    resources+=(-S "$dir/res")
    # <id name=".."/> becomes <item type="id" ..>, and android: attributes in styleables lose their format.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi \
      -e 's/<id name=/<item type="id" name=/g;' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
  fi
done

# Layouts that name an @id/ before it is declared: declare every such id up front.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$target"/aar/*/res/layout*/*.xml 2>/dev/null | grep -o '@id/[A-Za-z0-9_]*' | sort -u \
    | sed 's|@id/\(.*\)|    <item type="id" name="\1"/>|'
  echo '</resources>'
} > "$target/aar-ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resources[@]}" -S "$target/aar-ids" \
  -A src/main/assets \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
rm -rf "$target/classes/META-INF"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galvinex.lndprofessional
PROPERTIES

#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and links the app's resources with aapt into R classes.
# usage: android.sh BASEDIR APP_R_PACKAGE
set -euo pipefail
base=$1; pkg=$2
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
extra=""

for scope in main test; do
  classes=$t/classes; [ $scope = test ] && classes=$t/test-classes
  mkdir -p "$t/aar/$scope" "$classes"
  for dir in "$t/aar/$scope"/*/; do
    [ -d "$dir" ] || continue
    name=$(basename "$dir")
    [ -f "$t/aar-files/$scope/$name.aar" ] || rm -rf "$dir"
  done
  for aar in "$t/aar-files/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$t/aar/$scope/$name
    if [ ! -f "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      # aapt1 reads neither <id name=""/> nor a format on a redefined android: attribute.
      for f in "$dir"/res/values*/*.xml; do
        [ -f "$f" ] || continue
        perl -pi -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge' "$f"
      done
      touch "$dir/.unpacked"
    fi
    if [ ! -f "$classes/.aar-$name" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
      done
      touch "$classes/.aar-$name"
    fi
  done
done

# aapt: the app's res first, then each library's; R for the app and for each library package that reads its R.
resdirs=(-S "$base/src/main/res")
for dir in "$t/aar/main"/*/; do
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  path=${lib//.//}
  if [ -n "$lib" ] && [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a "$path/R[\$;]" >/dev/null; then
    extra="$extra:$lib"
  fi
done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${resdirs[@]}" "${assets[@]}" -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --custom-package "$pkg" --extra-packages "${extra#:}"

# Robolectric reads the linked resources in its default binary mode.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
PROPS

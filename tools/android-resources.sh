#!/usr/bin/env bash
# Android steps that Maven has no plugin for, run by the build (pom.xml, generate-sources):
#  1. each AAR (copied to target/aar-files) is unpacked to target/aar/NAME; its classes.jar goes
#     into target/classes, so that the compilers and the tests see it;
#  2. Debian's aapt links src/main/res with the AARs' res/ against the framework resources,
#     writes R.java for the app's R packages and the libraries' own, and the resource package
#     that Robolectric loads (named in target/test-classes/com/android/tools/test_config.properties).
#     The old support library's res/ is left out (it repeats AndroidX's resources in clashing forms),
#     but the layouts of its appcompat-v7 and design name their own classes (android.support.v7.
#     widget.*), where AndroidX's same-named ones name androidx classes that the support code cannot
#     cast (its AppCompatDelegate inflates abc_screen_toolbar...). So a copy of each of those layouts
#     is linked as support_<name> (layout references between them renamed too; their other
#     references resolve to AndroidX's same-named resources), and tools/r-classes.py gives the
#     support R.layout fields those ids.
set -euo pipefail
target=${1:-target}
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes"

for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar/$name"
  [ -f "$out/.done" ] && [ "$out/.done" -nt "$aar" ] && continue
  rm -rf "$out"; mkdir -p "$out"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$out" 2>/dev/null || true
  [ -d "$out/res" ] && python3 "$top/tools/aapt1-res.py" "$out/res"
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' \
      'META-INF/versions/*' -d "$target/classes" 2>/dev/null || true
  done
  touch "$out/.done"
done

# Resources
gen="$target/generated-sources/r"
stamp="$target/aar/.resources"
if [ -f "$stamp" ] && [ -z "$(find "$top/src/main/res" "$top/src/main/AndroidManifest.xml" "$top/tools" "$target/aar" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$gen"; mkdir -p "$gen"
args=()
libs=()
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$top/src/main/AndroidManifest.xml" | head -1)
for dir in "$target"/aar/*/; do
  # the old support library repeats AndroidX's resources in clashing forms: its R comes from theirs
  case $(basename "$dir") in com.android.support*|android.arch*) ;; *)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res") ;;
  esac
  if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_package" ] && libs+=("$p=$dir/R.txt")
  fi
done
support="$target/support-res"
rm -rf "$support"
layouts=("$target"/aar/com.android.support.{appcompat-v7,design}-*/res/layout*/*.xml)
names=$(basename -a "${layouts[@]}" | sed 's/\.xml$//' | sort -u | paste -sd'|')
for f in "${layouts[@]}"; do
  d="$support/$(basename "$(dirname "$f")")"; mkdir -p "$d"
  sed -E "s#@layout/($names)\"#@layout/support_\1\"#g" "$f" > "$d/support_$(basename "$f")"
done
args+=(-S "$support")
# the app's other R packages (each package whose R the code imports) get the whole table
while read -r p; do [ -n "$p" ] && libs+=("$p"); done < "$top/src/main/r-packages.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${args[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$target/aar" \
  -F "$target/resources.ap_"
# the code holds its own Manifest class (the permissions that the manifest declares)
find "$gen" -name Manifest.java -delete
python3 "$top/tools/r-classes.py" "$target/aar/R.txt" "$gen" "${libs[@]}"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
touch "$stamp"

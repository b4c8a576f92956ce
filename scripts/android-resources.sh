#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR dependency to target/aar/main (compile+runtime scope) and target/aar/test
# (test-only scope, e.g. androidx.test:monitor from Robolectric).
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. links src/main/res + every AAR's res/ with Debian's aapt against framework-res.apk into
#     target/android/resources.ap_ (read by Robolectric via com/android/tools/test_config.properties)
#     and generates R.java for the app package, for every AAR package that has resources (R.txt)
#     and for the extra packages given as 3rd argument (colon-separated, e.g. com.obrevex.speedlib).
# Needs Debian's packages aapt, android-framework-res and unzip.
set -euo pipefail
basedir=${1:?usage: android-resources.sh BASEDIR TARGETDIR [EXTRA_R_PACKAGES]}
target=${2:?target dir}
extra_packages=${3:-}
framework_res=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
res=$basedir/src/main/res
assets=$basedir/src/main/assets; [ -d "$assets" ] || assets=
gen=$target/generated-sources/aapt
work=$target/aar/unpacked

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_res" ] || { echo "$framework_res missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }

rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/android"

res_dirs=(-S "$res")
packages=()
if [ -n "$extra_packages" ]; then IFS=: read -ra extra_list <<< "$extra_packages"; packages+=("${extra_list[@]}"); fi
for scope in main test; do
  dest=$target/classes; [ "$scope" = test ] && dest=$target/test-classes
  mkdir -p "$dest"
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$work/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    # exit code 11 = some of these names are not in this AAR (e.g. no libs/): fine
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' >/dev/null 2>&1 || [ $? -eq 11 ]
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2> >(grep -v '^caution: excluded filename not matched' >&2)
    done
    if [ -d "$dir/res" ]; then
      # aapt (v1) does not know aapt2's <id name="x"/> shorthand used by newer AARs
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # API-29 framework-res.apk has no android:lStar (API 31): drop it from the unpacked copies
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d; /<item name="android:lStar">/d; s/ android:lStar="[^"]*"//g' {} +
      res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
  done
done

extra=$(printf '%s\n' ${packages[@]+"${packages[@]}"} | sort -u | paste -sd: -)
# -m: R.java in package folders; --auto-add-overlay: later -S folders may add resources;
# --no-version-vectors: keep the AARs' (already processed) vector drawables where they are
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework_res" "${res_dirs[@]}" ${assets:+-A "$assets"} \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$target/android/resources.ap_"
echo "aapt: $((${#res_dirs[@]} / 2)) res dirs, R for $(find "$gen" -name R.java | wc -l) packages -> $target/android/resources.ap_"

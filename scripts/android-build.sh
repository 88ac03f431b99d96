#!/usr/bin/env bash
# The Android part of the Maven build (called from pom.xml in generate-sources):
#  1. unpacks each AAR that Maven copied to target/aar-files, puts its classes on the class path (target/classes)
#     and patches a copy of its res so that Debian's aapt 1 (API-29 framework) reads it;
#  2. compiles src/main/res with every library's res into target/resources.ap_ and writes R.java for the app
#     and for each library package into target/generated-sources/r;
#  3. links src/main/java, less the files listed in excluded-sources.txt, into target/generated-sources/app.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r

res_dirs=()
packages=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d $T/classes || [ $? = 11 ]; }
    done
    if [ -d "$dir/res" ]; then
      # resource folders for platforms above API 29 can't be read against the API-29 framework
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/<attr name="$1"\/>/g;
        s/<attr name="(android:[^"]*)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g;' {} +
      find "$dir/res" -path '*/layout*' -name 'material_*.xml' -exec perl -pi -e '
        s/"\@id\/(material_clock_period_am_button|material_timepicker_ok_button)"/"\@+id\/$1"/g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.brirovio.share | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_dirs[@]}" -I $FRAMEWORK \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_ \
  2> >(grep -v 'nothing matches overlay' >&2)

app=$T/generated-sources/app
rm -rf $app && mkdir -p $app
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
  grep -vxF -f <(grep -v '^\s*\(#\|$\)' excluded-sources.txt | sed 's|^src/main/java/||') |
  while read -r f; do
    mkdir -p "$app/$(dirname "$f")"
    ln -s "$PWD/src/main/java/$f" "$app/$f"
  done

#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR dependencies that Maven copied to target/aars
# into the class folders, then makes every R class and the resource apk with Debian's aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res_args=(-S src/main/res)
packages=(client.xiudian_overseas.base client.torsavan_overseas.base com.selvelix.usermodule com.torsavan.provider com.xd.mallmodel)
for scope_dir in "$T"/aars/*; do
  scope=$(basename "$scope_dir")
  classes="$T/classes"; [ "$scope" = test ] && classes="$T/test-classes"
  mkdir -p "$classes"
  for aar in "$scope_dir"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
      done
    fi
    # support-compat is needed for its classes (ARouter calls ActivityCompat); its res clash with androidx core.
    if [ -d "$dir/res" ] && [ "$name" != support-compat ]; then res_args+=(-S "$dir/res"); fi
    if [ -f "$dir/R.txt" ] && [ "$name" != support-compat ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

#!/usr/bin/env bash
# usage: android-res.sh <module-basedir> <build-dir> <extra-app-packages(colon list, may be empty)>
# Explodes the AARs that maven-dependency-plugin copied to <build-dir>/aar-files, then runs Debian's aapt (v1):
#   * R.java for the app package + extra app packages + every AAR package -> <build-dir>/generated-sources/r
#   * binary resources apk for Robolectric -> <build-dir>/app-resources.apk
set -euo pipefail
base=$1; build=$2; extra=${3:-}
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
bash "$(dirname "$0")/unpack-aars.sh" "$build/aar-files" "$build/aars"
# aapt v1 does not know aapt2's short form <id name="x"/> (AndroidX >= ~2020 uses it): rewrite to <item type="id" .../>
find "$build"/aars/*/res -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r \
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g'
# resources for API 30+ name framework resources that the API 29 framework-res.apk lacks: use the fallbacks
rm -rf "$build"/aars/*/res/*-v3[0-9]*
# aapt v1 rejects a format on a framework attr inside a styleable (constraintlayout) ...
find "$build"/aars/*/res -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r \
  sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
# ... a percentage in a <dimen> (material) ...
find "$build"/aars/*/res -path '*/values*/*.xml' -print0 2>/dev/null | xargs -0 -r \
  sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
# ... and a layout's reference to an id that the same file declares further down (material)
find "$build"/aars/*/res -path '*/layout*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
# 1) framework stub with attrs newer than API 29 (e.g. android:lStar, used by androidx.core >= 1.7)
"$AAPT" package -f -x -M "$(dirname "$0")/fwstub/AndroidManifest.xml" -S "$(dirname "$0")/fwstub/res" -F "$build/fwstub.apk"
# 2) every AAR's res dir + package name
res_args=(-S "$base/src/main/res"); pkgs=()
for d in "$build"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
[ -n "$extra" ] && pkgs+=(${extra//:/ })
extra_pkgs=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -I "$build/fwstub.apk" \
  --extra-packages "$extra_pkgs" \
  -J "$build/generated-sources/r" -F "$build/app-resources.apk" \
  2> >(grep -v -E 'ResTable_typeSpec entry count inconsistent|is beyond type entryCount' >&2)
echo "aapt: $(find "$build/generated-sources/r" -name R.java | wc -l) R.java files, $(ls -la "$build/app-resources.apk" | awk '{print $5}') bytes apk"

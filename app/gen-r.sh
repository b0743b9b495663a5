#!/bin/sh
# Links the app's resources with every AAR's res/ through Debian's aapt and generates R for
# com.test.seekme, com.zalrelin.bottle and each AAR package (same ids), plus target/resources.ap_.
set -e
cd "$(dirname "$0")"
AARS=../android-libs/target/aar
OUT=target/generated-sources/r
rm -rf "$OUT"; mkdir -p "$OUT"
RES=""; PKGS="com.zalrelin.bottle"
for d in "$AARS"/*; do
  case "$(basename "$d")" in
    # the old support library (AndPermission's) clashes with AndroidX attributes: its res is left out
    com.android.support.*|android.arch.*) ;;
    *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES="$RES -S $d/res"; fi ;;
  esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ]; then
    case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p";; esac
  fi
done
ASSETS=""
[ -d ../src/main/assets ] && ASSETS="-A ../src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$OUT" --extra-packages "$PKGS" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_custom_package=com.test.seekme
PROPS

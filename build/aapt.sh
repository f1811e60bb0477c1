# Puts each AAR's classes on the class path and makes R and the resource package with Debian's aapt.
set -e
T=${1:-target}
mkdir -p $T/classes/com/android/tools $T/test-classes $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for a in $T/aars/*.aar; do
  d=${a%.aar}/
  if [ ! -d $d ]; then
    unzip -qo $a -d $d
    out=$T/classes
    [ "$(basename $d)" = monitor ] && out=$T/test-classes
    for j in ${d}classes.jar ${d}libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  fi
  [ -d ${d}res ] && [ -n "$(ls -A ${d}res)" ] && RES+=(-S ${d}res)
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${d}AndroidManifest.xml | head -1))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_ 2>&1 | grep -v libpng || true
[ -f $T/resources.ap_ ]
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gardanex.codenote
P

#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). $1=basedir $2=target dir
# - unpacks every AAR copied by maven-dependency-plugin,
# - puts their classes.jar (+ libs/*.jar) into target/classes (test-only AARs into target/test-classes),
# - runs aapt v1 over app res + every AAR's res -> R.java (app + library packages) and resources.ap_
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
AAR=$T/aar; AART=$T/aar-test; GEN=$T/generated-sources/r
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi; }
rm -rf "$AAR/x" "$GEN"; mkdir -p "$AAR/x" "$GEN" "$T/classes" "$T/test-classes"
RES=(); PKGS=()
for a in "$AAR"/*.aar; do
  n=$(basename "$a" .aar); d=$AAR/x/$n; x "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era syntax that aapt v1 rejects: <id name=../> and android: attrs re-declared with a format
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in "$AART"/*.aar; do   # test-scope-only AARs (androidx.test:monitor ... pulled by Robolectric)
  [ -f "$AAR/$(basename "$a")" ] && continue
  n=$(basename "$a" .aar); d=$AAR/x/test-$n; x "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$T/test-classes"; done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"
# the R classes the code names besides the app's own: one resource set, same ids
PKGS+=(cn.valnetia.lib.base cn.valnetia.liveness.personal cn.valnetia.mcm.sdk app.crypto.sdk cn.valnetia.custom.xpopup)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
python3 "$BASE/build/public_ids.py" "$BASE"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${RES[@]}" \
  "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar (API 31 attr unknown to Android 10's
# framework-res): it was dropped above, so alias it to the app-namespace lStar slot.
for f in $(grep -rl 'ColorStateListItem_lStar *=' "$GEN" || true); do
  sed -i 's/^\(\s*\)public static \(final \)\{0,1\}int ColorStateListItem_lStar *= *\([0-9]*\);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/' "$f"
done

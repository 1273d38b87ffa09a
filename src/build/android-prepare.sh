#!/usr/bin/env bash
# Android resource/AAR step of the Maven build; run by maven-antrun-plugin in generate-sources.
#  1. unpacks every AAR that maven-dependency-plugin copied to $AAR_FILES (compile/runtime
#     scope) and $TEST_AAR_FILES (test scope) into $AAR_DIR/<groupId.artifactId>/
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into $CLASSES_DIR (target/classes) or, for
#     test-scope AARs, $TEST_CLASSES_DIR (target/test-classes): that is how AAR classes get onto
#     the Kotlin/Java compile classpath and the surefire/Robolectric test classpath
#  3. runs Debian's aapt 10 over src/main/res + every main AAR's res/ against framework-res.apk
#     (API 29): writes R.java for the manifest package, for $EXTRA_PACKAGES and for every AAR
#     package whose classes use their R (AARs do not ship R classes), plus the resource APK
#     ($RES_APK) that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${AAR_FILES:?}" "${TEST_AAR_FILES:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${R_DIR:?}" "${RES_APK:?}" "${MANIFEST:?}" "${RES:?}" "${EXTRA_PACKAGES:=}"
: "${ALL_R_PACKAGES:=false}" "${ASSETS:=}"   # true: R.java for every AAR package, referenced or not

need() { command -v "$1" >/dev/null || { echo "android-prepare: '$1' not found: apt-get install -y $2" >&2; exit 1; }; }
need "$AAPT" "aapt android-framework-res"
need unzip unzip
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

# AARs are built with aapt2; aapt 1 rejects some of what aapt2 accepts. Rewrite in place:
#  - <id name="x"/>  (values)                -> <item type="id" name="x"/>
#  - <attr name="android:foo" format=".."/> inside declare-styleable: aapt 1 refuses to
#    re-declare the format of a framework attr ("has already been defined") -> drop format
#  - "@id/x" forward references to an id declared later in the same layout (aapt2 allows them,
#    aapt 1 says "No resource found") -> "@+id/x" in all non-values XML files
fix_res_for_aapt1() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
    's{<attr\b[^>]*>}{ my $t = $&; $t =~ /name="android:/ ? $t =~ s/ format="[^"]*"//r : $t }ge'
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
}

res_args=(); pkgs="$EXTRA_PACKAGES"
unpack_aars() { # FILES_DIR CLASSES_DEST MAIN(true|false)
  local files=$1 dest=$2 main=$3 aar name d j p
  mkdir -p "$dest"
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d="$AAR_DIR/$name"
    if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      fix_res_for_aapt1 "$d/res"
      touch "$d/.stamp"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    [ "$main" = true ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -n1)
    [ -n "$p" ] || continue
    if [ "$ALL_R_PACKAGES" = true ] || \
       [ "$(unzip -p "$d/classes.jar" 2>/dev/null | grep -a -c -F "${p//.//}/R\$" || true)" != 0 ]; then
      pkgs="${pkgs:+$pkgs:}$p"
    fi
  done
}

mkdir -p "$AAR_DIR"
unpack_aars "$AAR_FILES" "$CLASSES_DIR" true
unpack_aars "$TEST_AAR_FILES" "$TEST_CLASSES_DIR" false

args=(package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" -J "$R_DIR" -F "$RES_APK")
[ -d "$RES" ] && args+=(-S "$RES")   # app resources first: the first -S wins on conflicts
[ -n "${ASSETS:-}" ] && [ -d "$ASSETS" ] && args+=(-A "$ASSETS")
args+=("${res_args[@]}")
[ -n "$pkgs" ] && args+=(--extra-packages "$pkgs")

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$RES_APK")"
printf '%q ' "$AAPT" "${args[@]}" > "$(dirname "$RES_APK")/aapt-command.txt"
"$AAPT" "${args[@]}"
echo "android-prepare: R.java for $(find "$R_DIR" -name R.java | wc -l) packages, resources in $RES_APK"

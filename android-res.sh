#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) as
#   android-res.sh <target dir> <main AARs, ':'-separated> <test-only AARs, ':'-separated>
# (the AAR lists come from maven-dependency-plugin:build-classpath, phase initialize). It
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (and libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs): Maven puts no AAR
#     on a class path, but those two folders are always on it;
#  2. compiles src/main/res plus every AAR's res/ with aapt v1 into target/app-resources.apk,
#     with R.java (non-final ids) for the app and the packages in OWN_PACKAGES;
#  3. writes an R.java for each AAR package that has resources, holding just the symbols its
#     R.txt lists, with the app's ids (the AAR classes read them at run time);
#  4. writes com/android/tools/test_config.properties so Robolectric loads that apk.
set -euo pipefail

BASE=$(pwd)                        # exec-maven-plugin runs this in ${project.basedir}
T=$1
MANIFEST=$BASE/src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OWN_PACKAGES=com.calrario.usercenter.webview:com.heytap.epona:com.heytap.httpdns:com.heytap.nearx.uikit:com.heytap.nearx.visulization_assist:com.heytap.reflect:com.heytap.research.base:com.heytap.research.cognition:com.heytap.research.collect:com.heytap.research.common:com.heytap.research.compro:com.heytap.research.device:com.heytap.research.image:com.heytap.research.lifestyle:com.heytap.research.main:com.heytap.research.mainhome:com.heytap.research.mine:com.heytap.research.plan:com.heytap.research.resource:com.heytap.research.service:com.heytap.research.sleep:com.heytap.research.sollelor:com.heytap.research.task:com.heytap.research.update:com.heytap.research.vascular:com.heytap.research.zxing:com.heytap.webpro.jsbridge:com.platform.account.net:com.platform.account.webview:com.platform.usercenter.account:com.platform.usercenter.account.support:com.platform.usercenter.account.userinfo:com.platform.usercenter.common.business:com.platform.usercenter.diff.com:com.platform.usercenter.ui:com.platform.usercenter.uws:com.support.appcompat:com.support.control:com.support.panel  # ':'-separated; the packages whose code names <package>.R
GEN=$T/generated-sources/aapt

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# Start from empty class folders, so that no class of an AAR version no longer used lingers;
# the later phases of the same build fill them again (compile, resources).
rm -rf "$T/aar" "$GEN" "$T/classes" "$T/test-classes"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

res_dirs=(-S "$BASE/src/main/res")   # aapt v1: the first -S wins, later ones are overlays
declare -A r_txt                     # AAR package -> its R.txt file(s)

unpack() {  # $1 = AAR file, $2 = folder for its classes
  local d=$T/aar/$(basename "$1" .aar) j pkg
  mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then r_txt[$pkg]+=" $d/R.txt"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, and a format on an android: attr
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    # ... and a layout that names an id (@id/x) above the view that declares it (@+id/x)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    res_dirs+=(-S "$d/res")
  fi
}

IFS=: read -r -a main_aars <<< "${2:-}"
IFS=: read -r -a test_aars <<< "${3:-}"
for f in "${main_aars[@]}"; do case $f in *.aar) unpack "$f" "$T/classes" ;; esac; done
for f in "${test_aars[@]}"; do case $f in *.aar) unpack "$f" "$T/test-classes" ;; esac; done
python3 "$BASE/jetify.py" "$T/classes/com/alibaba/android/arouter" "$T/classes/com/scwang"   # both name the support library

aapt package -f -m \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_dirs[@]}" \
  --auto-add-overlay \
  --non-constant-id \
  --extra-packages "$OWN_PACKAGES" \
  -J "$GEN" \
  --output-text-symbols "$T" \
  -F "$T/app-resources.apk"

# A symbol that an AAR's R.txt lists but no resource has (R.txt also lists its dependencies'
# symbols, at the versions it was built with) is left out, as a full R would lack it too.
missing=$T/aar/missing-r-symbols.txt; : > "$missing"
for pkg in "${!r_txt[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086   # r_txt holds space-separated paths
  awk -v pkg="$pkg" -v missing="$missing" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    ($2 " " $3) in seen { next }
    { k = $2 " " $3; seen[k] = 1
      if (!(k in id)) { print pkg ".R." $2 "." $3 >> missing; next }
      f[$2] = f[$2] "    public static " ($1 == "int[]" ? "final int[] " : "int ") $3 " = " id[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in f) printf "  public static final class %s {\n%s  }\n", t, f[t]
          print "}" }' "$T/R.txt" ${r_txt[$pkg]} > "$GEN/${pkg//.//}/R.java"
done
if [ -s "$missing" ]; then
  echo "android-res.sh: $(wc -l < "$missing") symbols of AAR R.txt files have no resource: see $missing"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app-resources.apk
android_custom_package=com.heytap.research
EOF

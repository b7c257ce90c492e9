#!/usr/bin/env bash
# Android build steps that Maven lacks, run in generate-sources after Maven copies the AARs into
# target/aar-files: stages the sources (less the files the pom leaves out), puts each AAR's
# classes on the class path (a fresh target/classes), compiles the app's and the AARs' resources
# with Debian's aapt into R.java and target/resources.ap_, and writes Robolectric's
# test_config.properties. Argument: the pom's excluded.sources list.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java and stubs/, less the excluded files and folders (and, while
#    working, those in the environment's EXTRA_EXCLUDES).
rm -rf "$t/staged-java"
mkdir -p "$t/staged-java"
cp -al "$root/src/main/java/." "$t/staged-java/"
[ -d "$root/stubs" ] && cp -al "$root/stubs/." "$t/staged-java/"
for f in ${1:-} ${EXTRA_EXCLUDES:-}; do
  rel=${f#src/main/java/}
  rel=${rel#stubs/}
  rm -rf "$t/staged-java/$rel"
done

# 2. AAR classes and resources, once per set of AARs (copied to target/aar-files by Maven).
stamp="$t/aar/.prepared"
if [ ! -e "$stamp" ] || [ ! -d "$t/aar-classes" ] || [ -n "$(find "$t/aar-files" -newer "$stamp" -type f)" ]; then
  rm -rf "$t/aar-res" "$t/aar" "$t/aar-classes"
  mkdir -p "$t/aar-res" "$t/aar" "$t/aar-classes"
  for a in "$t"/aar-files/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qo "$a" -d "$t/aar/$n"
  done
  : > "$t/aar/packages.txt"
  for d in "$t"/aar/*/; do
    name=$(basename "$d")
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$t/aar-classes"
      # Kotlin finds top-level functions (viewModels, lifecycleScope, ...) through these.
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$t/aar-classes" 2>/dev/null || true; }
    done
    if [ -f "$d/AndroidManifest.xml" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && echo "$pkg" >> "$t/aar/packages.txt"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$t/aar-res/$name"
      # aapt 1 fixes: <id/> in values, format on android: attrs in styleables, forward @id refs.
      find "$t/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$t/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch "$stamp"
fi

# The class output starts from the AARs' classes alone, so no class of a file left out since the
# last build stays behind.
rm -rf "$t/classes"
cp -al "$t/aar-classes" "$t/classes"

# 3. Resources: the app's res first, then the AARs'.
mkdir -p "$t/r-gen" "$root/src/main/res"
rm -rf "$t/r-gen"/*
res_args=(-S "$root/src/main/res")
for r in "$t"/aar-res/*; do res_args+=(-S "$r"); done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(sort -u "$t/aar/packages.txt" | grep -vx com.solnevex | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$t/r-gen" --extra-packages "$extra" -F "$t/resources.ap_"
cp -r "$t/r-gen/." "$t/staged-java/"

# 4. Robolectric reads the same compiled resources.
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.solnevex
PROPS

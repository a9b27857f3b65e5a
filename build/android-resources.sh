#!/usr/bin/env bash
# Unpacks the aar libraries and links the app's resources with Debian's aapt.
# Args: target directory, app package, framework-res.apk.
set -euo pipefail
target=$1 app_package=$2 framework=$3
aars=$target/aar
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Unpacks one aar into $aars/<name> and its classes into the given folder.
unpack() {
  local aar=$1 classes=$2 dir
  dir=$aars/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'; fi
  for jar in "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; fi
  done
  return 0
}

res_args=() packages=()
IFS=: read -r -a app_aars < <(cat "$target/aars.txt"; echo)
for aar in "${app_aars[@]}"; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$target/classes"
  dir=$aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # A library needs an R class only when its own code names one.
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aF "${pkg//.//}/R\$" > /dev/null; then
    packages+=("$pkg")
  fi
done

# Robolectric's own test aars: classes only, for the test classpath.
IFS=: read -r -a test_aars < <(cat "$target/test-aars.txt"; echo)
for aar in "${test_aars[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$target/aars.txt"):" in
    *":$aar:"*) ;;
    *) unpack "$aar" "$target/test-classes" ;;
  esac
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --custom-package "$app_package" \
  ${extra:+--extra-packages "$extra"}

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and compiles the app's resources with Debian's
# aapt into target/resources.apk, which Robolectric loads (src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-unpacked" "$target/res" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-unpacked"
overlays=()
packages=()
for aar in "$target"/aar/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d "$target/classes"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # The committed androidx.fragment.R is the one compiled.
  [ "$package" = androidx.fragment ] || packages+=("$package")
  if [ -d "$dir/res" ]; then
    # Three forms that this aapt refuses, in forms that it takes.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    overlays+=(-S "$dir/res")
  fi
done

# The committed R classes keep their ids: each of their fields becomes a public declaration.
# aapt cannot place anim, animator and attr where androidx.fragment.R has them; styleable fields
# are indexes.
cp -r src/main/res "$target/res"
awk '
  /static final class/ { type = $5 }
  /public static int / {
    if (type ~ /^(anim|animator|attr|styleable)$/) next
    name = $4; id = $6; sub(/;/, "", id)
    if (seen[type "/" name]++) next
    if (type == "style") gsub(/_/, ".", name)
    if (type == "id") ids = ids sprintf("  <item type=\"id\" name=\"%s\"/>\n", name)
    publics = publics sprintf("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id)
  }
  END { printf "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s%s</resources>\n", ids, publics }
' src/main/java/com/evvenor/monitor/R.java src/main/java/androidx/fragment/R.java \
  > "$target/res/values/public.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S "$target/res" "${overlays[@]}" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.apk"
rm "$target/generated-sources/r/com/evvenor/monitor/R.java"

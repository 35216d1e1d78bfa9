#!/usr/bin/env bash
# Build step (run by the pom at generate-sources): unpacks the AAR dependencies, puts their classes
# on the class path, compiles src/main/res with Debian's aapt into R classes and the resources apk
# that Robolectric loads.
#   $1 target dir   $2 jetifier class path
set -euo pipefail
target=$1
jetifier_cp=$2
framework=/usr/share/android-framework-res/framework-res.apk
ex=$target/aar
gen=$target/generated-sources/r

# Unpack each AAR once (again when an AAR is newer than the last unpack).
if [ ! -f "$ex/.done" ] || [ -n "$(find "$target/aars" "$target/test-aars" -newer "$ex/.done" -name '*.aar')" ]; then
  rm -rf "$ex"
  mkdir -p "$ex/jetified" "$target/classes" "$target/test-classes"
  for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    case "$name" in
      ucrop-*|rxbinding-appcompat-v7-*)   # built for the old support library
        java -cp "$jetifier_cp" scripts/Jetify.java "$aar" "$ex/jetified/$name.aar"
        aar=$ex/jetified/$name.aar ;;
    esac
    unzip -q -o "$aar" -d "$ex/$name"
    classes=$target/classes
    case "$aar" in "$target"/test-aars/*) classes=$target/test-classes ;; esac
    for jar in "$ex/$name/classes.jar" "$ex/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes"
    done
    if [ -d "$ex/$name/res" ]; then
      # aapt v1 reads neither <id name=".."/> nor a format on a redeclared android: attribute.
      find "$ex/$name/res" -name '*.xml' -path '*/values*' -exec sed -i \
        -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
    fi
  done
  touch "$ex/.done"
fi

# Every id declared up front, so that a layout may name an id before the one that creates it.
res_dirs=(src/main/res $(ls -d "$ex"/*/res 2>/dev/null))
mkdir -p "$target/ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "${res_dirs[@]}" | sed 's/@+id\///' | sort -u |
    sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$target/ids/values/ids.xml"

rm -rf "$gen" "$target/r-txt"
mkdir -p "$gen" "$target/r-txt"
s_args=()
for d in "${res_dirs[@]}"; do s_args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${s_args[@]}" -S "$target/ids" -I "$framework" \
  -J "$gen" --extra-packages dk.obmenex.jobindex --output-text-symbols "$target/r-txt" \
  -F "$target/resources.apk"

# Each library reads its own R class: write it with the app's ids, from the library's R.txt.
for pkg in $(for m in "$ex"/*/AndroidManifest.xml; do
               [ -s "$(dirname "$m")/R.txt" ] && grep -o 'package="[^"]*"' "$m" | cut -d'"' -f2
             done | sort -u); do
  txts=()
  for m in "$ex"/*/AndroidManifest.xml; do
    grep -q "package=\"$pkg\"" "$m" && [ -s "$(dirname "$m")/R.txt" ] && txts+=("$(dirname "$m")/R.txt")
  done
  dir=$gen/${pkg//.//}
  mkdir -p "$dir"
  sort -u "${txts[@]}" | awk -v pkg="$pkg" '
    NR == FNR { app[$2 " " $3] = $0; next }
    ($2 " " $3) in app {
      line = app[$2 " " $3]; split(line, f, " "); value = line
      sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      body[f[2]] = body[f[2]] "    public static final " f[1] " " f[3] " = " value ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}"
    }' "$target/r-txt/R.txt" - > "$dir/R.java"
done

#!/usr/bin/env bash
# Android pre-build step, run by exec-maven-plugin (generate-sources) after maven-dependency-plugin
# wrote target/aar/main.txt and target/aar/test.txt (':'-separated paths of all AAR files).
#  1. unzips classes.jar + libs/*.jar of every AAR into target/classes (compile/runtime scope)
#     or target/test-classes (test-only AARs)
#  2. links src/main/res + every AAR's res/ with aapt v1 against API 29 framework-res into
#     target/android/resources.ap_; R.java for the app package and, from each AAR's R.txt,
#     for each library package -> target/generated-sources/aapt
#  3. writes com/android/tools/test_config.properties (Robolectric binary resources)
# Needs: bash, unzip, perl, aapt (apt-get install -y aapt android-framework-res unzip).
# Optional env: EXTRA_R_PACKAGES=a.b:c.d (more app packages that get a full R class),
#               FRAMEWORK_RES (default /usr/share/android-framework-res/framework-res.apk).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
X=$T/aar/x

# up to date? (same AAR lists, script, manifest, res/ and assets/ as last run, outputs present)
stamp=$( { cat "$T/aar/main.txt" "$T/aar/test.txt" "$0" "$MANIFEST"; echo "${EXTRA_R_PACKAGES:-}"
           find src/main/res src/main/assets -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | md5sum)
if [ -f "$T/android/resources.ap_" ] && [ -f "$T/classes/.android-prep" ] && [ -d "$GEN" ] \
   && [ "$(cat "$T/android/stamp" 2>/dev/null)" = "$stamp" ]; then
  echo "android-prep: up to date"; exit 0
fi

rm -rf "$X" "$GEN" "$T/android"
mkdir -p "$X" "$GEN" "$T/android/compat-res/values" "$T/android/assets" "$T/classes" "$T/test-classes/com/android/tools"
awk -v RS='[:\n]' NF "$T/aar/main.txt" > "$T/aar/main.lst"   # one path a line, last one too
awk -v RS='[:\n]' NF "$T/aar/test.txt" > "$T/aar/test.lst"

unz() { unzip -qqo "$@" 2>/dev/null || [ $? -eq 11 ]; }   # exit 11 = a name pattern matched nothing

# public attrs of the framework we link against: library styleables naming newer ones get renamed
aapt dump resources "$FRAMEWORK_RES" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x4.*/\1/p' \
  > "$T/android/framework-attrs.txt"
export FW_ATTRS=$T/android/framework-attrs.txt NEW_ATTRS=$T/android/new-attrs.txt
: > "$NEW_ATTRS"

# make AGP-era library resources acceptable to aapt v1 linking against API 29 framework-res
fix_res() {
  local r=$1 q
  for q in "$r"/*-v[0-9]*; do   # resource dirs for API > 29 use framework resources aapt can't see
    if [[ $q =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )); then rm -rf "$q"; fi
  done
  find "$r" -name '*.xml' -print0 | R="$r" xargs -0 -r perl -i -0777 -pe '
    BEGIN { open my $h, "<", $ENV{FW_ATTRS}; %fw = map { $_ => 1 } split /\n/, do { local $/; <$h> };
            open $new, ">>", $ENV{NEW_ATTRS};
            for my $f (glob("$ENV{R}/values/*.xml")) { open my $v, "<", $f; local $/; my $t = <$v>;
              $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs } }
    for my $i (1..3) { s{\@macro/(\w+)}{exists $m{$1} ? $m{$1} : $&}ge }   # inline aapt2 <macro>s
    s{[ \t]*<macro name="[^"]+">.*?</macro>\n?}{}gs;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;           # <id/> is aapt2-only
    s{<attr format="[^"]*" name="android:}{<attr name="android:}g;        # no re-typing framework attrs
    s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{"\@id/}{"\@+id/}g if $ARGV !~ m{/values[^/]*/};                   # forward id refs in layouts
    # framework attrs newer than API 29: styleable entries -> local stand-in attr with the same
    # R field name (Foo_android_lStar); style items setting them are dropped
    s{<attr name="android:(\w+)"\s*/>}{ $fw{$1} ? $& : do { print $new "$1\n"; "<attr name=\"android_$1\"/>" } }ge;
    s{[ \t]*<item name="android:(\w+)">[^<]*</item>\n?}{ $fw{$1} ? $& : "" }ge;
    s{\s+android:(\w+)="[^"]*"}{ $fw{$1} ? $& : do { print $new "$1 (dropped from $ARGV)\n"; "" } }ge
      if $ARGV !~ m{/values[^/]*/};                                      # ... and XML attributes'
}

res_args=()
libs=()   # "package R.txt" of every AAR that has resources or an R.txt
while read -r aar; do
  # ~/.m2/.../<group>/<artifact>/<version>/<artifact>-<version>.aar -> <group tail>_<artifact>-<version>
  name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$(basename "$aar" .aar)
  d="$X/$name"
  unz "$aar" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d"
  if grep -qxF "$aar" "$T/aar/main.lst"; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # KMP root AARs are stubs without classes.jar
    if [ -f "$j" ]; then unz "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$out"; fi
  done
  if [ -d "$d/res" ]; then fix_res "$d/res"; res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/android/assets/"; fi
  if [ -s "$d/R.txt" ]; then
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1) $d/R.txt")
  fi
done < "$T/aar/test.lst"

# declarations for the renamed (post-API-29) framework attrs
{ echo '<resources>'
  grep -v ' ' "$NEW_ATTRS" | sort -u | sed 's/.*/  <attr name="android_&" format="reference|string|color|dimension|boolean|integer|float|fraction"\/>/'
  echo '</resources>'; } > "$T/android/compat-res/values/aapt1-compat-attrs.xml"

app_res=(); if [ -d src/main/res ]; then app_res=(-S src/main/res); fi   # first -S wins
ASSETS=$T/android/assets   # merged: AAR assets, then the app's
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$ASSETS/"; fi
extra=(); if [ -n "${EXTRA_R_PACKAGES:-}" ]; then extra=(--extra-packages "$EXTRA_R_PACKAGES"); fi
aapt package -f -m --auto-add-overlay --no-crunch "${extra[@]}" \
  -M "$MANIFEST" "${app_res[@]}" "${res_args[@]}" -S "$T/android/compat-res" \
  -A "$ASSETS" -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"

# library R classes: each AAR's own symbols (its R.txt) with the final ids of the app's R.txt
printf '%s\n' "${libs[@]}" | sort -u | perl -e '
  my ($gen, $app) = @ARGV; my %v;
  open my $a, "<", $app or die; while (<$a>) { $v{"$2 $3"} = [$1, $4] if /^(\S+) (\w+) (\w+) (.*)$/ }
  my %txts; while (<STDIN>) { chomp; my ($pkg, $txt) = split / /; push @{$txts{$pkg}}, $txt if $pkg }
  for my $pkg (sort keys %txts) {
    my (%cls, %seen);
    for my $txt (@{$txts{$pkg}}) { open my $l, "<", $txt or die;
      while (<$l>) { next unless /^\S+ (\w+) (\w+) / and !$seen{"$1 $2"}++; my $e = $v{"$1 $2"} or next;
        push @{$cls{$1}}, $e->[0] eq "int[]" ? "public static int[] $2 = new int[] $e->[1];"
                                             : "public static int $2 = $e->[1];" } }
    (my $dir = "$gen/$pkg") =~ s{\.}{/}g; system("mkdir", "-p", $dir);
    open my $o, ">", "$dir/R.java" or die;
    print $o "package $pkg;\n\npublic final class R {\n";
    for my $t (sort keys %cls) { print $o "  public static final class $t {\n", map("    $_\n", @{$cls{$t}}), "  }\n" }
    print $o "}\n";
  }' "$GEN" "$T/android/R.txt"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/android/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/$ASSETS
android_custom_package=$app_pkg
EOF
touch "$T/classes/.android-prep"
echo "$stamp" > "$T/android/stamp"
echo "android-prep: $(wc -l < "$T/aar/test.lst") AARs, $(( ${#res_args[@]} / 2 )) with res/, R classes for $app_pkg + ${#libs[@]} libraries"

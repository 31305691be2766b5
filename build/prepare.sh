#!/bin/sh
# Run by Maven in generate-sources (see pom.xml):
# 1. unpacks the AAR libraries and puts their classes beside ours;
# 2. copies src/main/java and stubs/ to target/sources, less the files and folders that
#    build/excluded-sources.txt names (first-commit files that don't compile yet);
# 3. compiles all resources with aapt2 and links them, which writes the R classes.
set -e
t=target; aar=$t/aar; flat=$t/flat
rm -rf $flat $t/sources $t/generated-sources/r
mkdir -p $flat $t/generated-sources/r $t/classes $t/sources
links=""; pkgs=""
for f in $aar/*.aar; do
  d=${f%.aar}; n=$(basename $d)
  rm -rf $d; mkdir -p $d; (cd $d && jar xf ../$n.aar)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../../$d/classes.jar)
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $flat/$n.zip; links="$links -R $flat/$n.zip"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
cp -r src/main/java/. $t/sources/
[ -d stubs ] && cp -r stubs/. $t/sources/
grep -v '^\s*\(#\|$\)' build/excluded-sources.txt | while read -r p; do rm -rf "$t/sources/$p"; done
# the app's own R packages besides the manifest's
own=cn.co.alridor.smartGLINK.common:com.quariria.dk:com.quariria.vck.alive
aapt2 compile --dir src/main/res -o $flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay $links -R $flat/app.zip --java $t/generated-sources/r \
  --extra-packages "$own${pkgs}" -o $t/resources.ap_

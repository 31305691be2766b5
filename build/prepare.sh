#!/bin/sh
# Run by Maven in generate-sources (see pom.xml):
# 1. unpacks the AAR libraries and puts their classes beside ours;
# 2. copies src/main/java and stubs/ to target/sources, less the files and folders that
#    build/excluded-sources.txt names (first-commit files that don't compile yet);
# 3. compiles all resources with aapt2 and links them with the assets (src/main/assets, whose
#    stand-in server URLs take the port of stubserver.port, passed as STUBSERVER_PORT), which
#    writes the R classes.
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
# stubs/ holds one folder per outside library (or stand-in program), each a source root
for d in stubs/*/; do [ -d "$d" ] && cp -r "$d". $t/sources/; done
excluded=$(grep -v '^[[:space:]]*\(#\|$\)' build/excluded-sources.txt || true)
for p in $excluded; do rm -rf "$t/sources/$p"; done
# the app's own R packages besides the manifest's, and the data-binding stand-in's (its view-tag ids)
own=cn.co.alridor.smartGLINK.common:com.quariria.dk:com.quariria.vck.alive:androidx.databinding
# The given R.java files of com.vellavio.grsdk and jp.co.melneren.skcsdk hold fixed ids: aapt2 keeps
# them (--stable-ids). While a given R.java is in the build it is the one copy; once the list above
# excludes it, aapt2 writes a fuller R for its package instead.
for r in com/vellavio/grsdk/R.java jp/co/melneren/skcsdk/R.java; do
  awk '/static final class/{t=$5} /public static final int /{gsub(";","");v=$7; if (v !~ /^0x/) v=sprintf("0x%08x", v);
    print "cn.co.alridor.smartGLINKGRHome:" t "/" $5 " = " v}' src/main/java/$r
  if echo "$excluded" | grep -qx "$r"; then own="$own:$(dirname $r | tr / .)"; fi
done > $t/stable-ids.txt
rm -rf $t/assets; cp -r src/main/assets $t/assets
grep -rl '127.0.0.1:18480' $t/assets | xargs -r sed -i "s/127\.0\.0\.1:18480/127.0.0.1:${STUBSERVER_PORT:-18480}/g"
aapt2 compile --dir src/main/res -o $flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay $links -R $flat/app.zip --java $t/generated-sources/r --stable-ids $t/stable-ids.txt \
  --extra-packages "$own${pkgs}" -A $t/assets -o $t/resources.ap_

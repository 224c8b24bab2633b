#!/bin/sh
# Run by exec-maven-plugin in generate-sources, from the project directory, after
# maven-dependency-plugin has copied every AAR dependency to target/aar/<artifactId>.aar.
#  1. each AAR is unzipped; its classes.jar (+ libs/*.jar) goes into target/classes, so
#     kotlinc, javac and surefire all see it with no extra classpath plumbing;
#  2. aapt (aapt1) compiles the app's res + every AAR's res into target/app.ap_ (with the
#     assets): the resource APK Robolectric loads. It writes R.java for the app and for
#     every AAR package whose code uses R (--extra-packages) into target/generated-sources/r.
set -eu
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
libres="" pkgs=""
for aar in "$T"/aar/*.aar; do
  [ -f "$aar" ] || continue
  d="${aar%.aar}"
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt2-era syntax that aapt1 rejects: <id name=".."/> and a format= on android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/name="android:/s/ format="[^"]*"//' {} +
    libres="$libres -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then  # the library's code uses R: give its package an R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$pkg"
  fi
done
mkdir -p "$T/generated-sources/r"
# -S order is priority order: the app's res first, then the libraries' (--auto-add-overlay).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $libres -A src/main/assets \
  -I "$FRAMEWORK" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

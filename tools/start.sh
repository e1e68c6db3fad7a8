#!/usr/bin/env bash
# From a clean clone: installs what the build needs (as tools/test.sh does), builds with Maven and
# starts the program in Robolectric (src/test/java/com/quadaro/meistertask/Start.kt): the manifest's
# Application and launcher activity, then each activity the last one starts. Prints the screen it
# lands on: the activity's class and its shown views (id, text, hint). Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
export PATH="$PWD/stubs/bin:$PATH"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $sudo apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
rm -f target/screen.txt
echo "Building and starting (the first build takes a few minutes)..."
mvn -B -ntp -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo
echo "The screen shown:"
cat target/screen.txt

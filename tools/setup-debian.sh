#!/usr/bin/env bash
# One-time machine setup (Debian 12): the only non-Maven tools the build needs.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
if command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
apt-get update -q
apt-get install -y -q aapt android-framework-res unzip

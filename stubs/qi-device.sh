#!/usr/bin/env bash
# STAND-IN for the QI transducer (see QiDevice.java beside this file). As root, makes the
# pseudo-terminal pair with socat, /dev/ttyUSB90 for the program and /dev/ttyUSB91 for the
# stand-in, and runs the stand-in on its end until stopped (Ctrl-C).
#   stubs/qi-device.sh --fw 25 --id 4        (--help lists the options)
here=$(cd "$(dirname "$0")" && pwd)
case "$1" in -h|--help) exec java "$here/QiDevice.java" --help ;; esac
socat pty,raw,echo=0,link=/dev/ttyUSB90 pty,raw,echo=0,link=/dev/ttyUSB91 &
socat_pid=$!
trap 'kill $dev_pid $socat_pid 2>/dev/null' EXIT INT TERM
for i in $(seq 50); do [ -e /dev/ttyUSB90 ] && [ -e /dev/ttyUSB91 ] && break; sleep 0.1; done
java "$here/QiDevice.java" --port /dev/ttyUSB91 "$@" &
dev_pid=$!
wait $dev_pid

"""Local stand-in for the app's remote config service and its catalog content host.

Used by the README's start command and by the tests. The app is pointed at it with the Java
system property `prank.server` (e.g. -Dprank.server=http://127.0.0.1:8765), which replaces the
config and catalog hosts.

  POST /v2/config?accesskey=KEY  body: JSON with a comma-separated "category"
       KEY must be hex(MD5(body + hex(MD5(salt)))) over the exact body bytes, else 403.
       Answers the config.json sections named in "category" that the file holds.
  GET  /resources/Prank/json/resource_android_v5.json  the sound catalog.

Data files are read on each request, so edits show without a restart.
"""
import argparse
import hashlib
import json
import os
import signal
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

CATALOG_PATH = "/resources/Prank/json/resource_android_v5.json"


class Handler(BaseHTTPRequestHandler):
    def send_json(self, code, data):
        body = data if isinstance(data, bytes) else json.dumps(data).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def read_data(self, name):
        with open(os.path.join(self.server.data_dir, name), "rb") as f:
            return f.read()

    def do_GET(self):
        if urlsplit(self.path).path == CATALOG_PATH:
            self.send_json(200, self.read_data("resource_android_v5.json"))
        else:
            self.send_json(404, {"error": "not found"})

    def do_POST(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if url.path != "/v2/config":
            return self.send_json(404, {"error": "not found"})
        key = parse_qs(url.query).get("accesskey", [""])[0]
        salt_hex = hashlib.md5(self.server.salt.encode("utf-8")).hexdigest()
        if key != hashlib.md5(body + salt_hex.encode("utf-8")).hexdigest():
            return self.send_json(403, {"error": "bad access key"})
        try:
            category = json.loads(body.decode("utf-8")).get("category")
        except (ValueError, AttributeError):
            category = None
        if not isinstance(category, str):
            return self.send_json(400, {"error": "bad request body"})
        config = json.loads(self.read_data("config.json").decode("utf-8"))
        wanted = [c.strip() for c in category.split(",")]
        self.send_json(200, {k: config[k] for k in wanted if k in config})

    def log_message(self, fmt, *args):
        sys.stderr.write("%s - %s\n" % (self.address_string(), fmt % args))


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--host", default="127.0.0.1")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--data", default=os.path.join(here, "data"))
    parser.add_argument("--salt", default="YOUR_ACCESS_SALT")
    args = parser.parse_args()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    server.data_dir, server.salt = args.data, args.salt
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    print("listening on http://%s:%d" % server.server_address[:2], flush=True)
    try:
        server.serve_forever()
    except (KeyboardInterrupt, SystemExit):
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()

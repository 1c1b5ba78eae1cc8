#!/usr/bin/env python3
"""Stand-in for the member API server, which can't be had here: serves on 127.0.0.1, on the
port it is given, the three GET endpoints the app calls, each answering {"isi": [...]} with
that merchant's records from data.json beside it (an empty list for a merchant it doesn't have).

    python3 stubs/member-api/server.py 8099
"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))
# endpoint -> the data set it answers from
ENDPOINTS = {"kategori_member": "kategori", "get_product": "product", "get_merchant": "merchant"}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = self.path.strip("/").split("/")
        if len(parts) != 3 or parts[0] != "member" or parts[1] not in ENDPOINTS:
            self.send_error(404)
            return
        isi = [r for r in DATA[ENDPOINTS[parts[1]]] if r["id_merchant"] == parts[2]]
        body = json.dumps({"isi": isi}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()

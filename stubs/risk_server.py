"""Stand-in for the risk-warning service.

GET /riskWarning/getRiskHandleByVarDesc?stationCode=..&varDesc=.. answers a ResponseModel whose result is
{"varDesc": ..., "handle": ...}: the first entry of risk_handles.json whose varDesc the asked varDesc contains,
or an empty result.
"""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

from json_answer import send_json

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "risk_handles.json"), encoding="utf-8") as f:
    HANDLES = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/riskWarning/getRiskHandleByVarDesc":
            self.send_error(404)
            return
        var_desc = parse_qs(url.query).get("varDesc", [""])[0]
        result = next((entry for entry in HANDLES if entry["varDesc"] in var_desc), {})
        send_json(self, {"status": 200, "message": "SUCCESS", "result": result})


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 8092), Handler).serve_forever()

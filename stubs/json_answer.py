"""Shared by the two stand-in services: writes a 200 answer with a JSON body."""
import json


def send_json(handler, payload):
    answer = json.dumps(payload, ensure_ascii=False).encode()
    handler.send_response(200)
    handler.send_header("Content-Type", "application/json;charset=UTF-8")
    handler.send_header("Content-Length", str(len(answer)))
    handler.end_headers()
    handler.wfile.write(answer)

"""Stand-in for the intelligent analysis service (correlation and working-condition split).

POST {"data1": [...], "data2": [...]} to /intelligent-analysis/correlation answers {"data": Pearson coefficient};
POST {"processVariable": [...]} to /intelligent-analysis/working-condition-division answers
{"data": [min, q1, median, q3, max]}. Too few values (or a constant series) answer {"data": null}.
"""
import json
import statistics
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

from json_answer import send_json


def correlation(body):
    return statistics.correlation(body["data1"], body["data2"])


def condition_split(body):
    values = sorted(body["processVariable"])
    return [values[0], *statistics.quantiles(values, n=4, method="inclusive"), values[-1]]


ROUTES = {"/intelligent-analysis/correlation": correlation,
          "/intelligent-analysis/working-condition-division": condition_split}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        route = ROUTES.get(self.path)
        if route is None:
            self.send_error(404)
            return
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        try:
            data = route(body)
        except statistics.StatisticsError:
            data = None
        send_json(self, {"data": data})


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 8091), Handler).serve_forever()

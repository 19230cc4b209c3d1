/*
 * Declares an HTTP client for the risk warning service, whose base address comes from the
 * riskWarning.url property. getRiskHandleByVarDesc sends a GET with stationCode and varDesc as
 * query parameters.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import stubs.ResponseModel;

import java.util.Map;

/**
 * 风险预警服务
 */
@FeignClient(name = "riskWarning", url = "${riskWarning.url}")
public interface RiskWarningFeign {

    @GetMapping("/riskWarning/getRiskHandleByVarDesc")
    ResponseModel<Map<String, String>> getRiskHandleByVarDesc(@RequestParam("stationCode") String stationCode, @RequestParam("varDesc") String varDesc);
}

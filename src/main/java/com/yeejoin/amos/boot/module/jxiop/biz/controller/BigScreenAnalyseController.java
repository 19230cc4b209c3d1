package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.controller;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import org.springframework.beans.factory.annotation.Autowired;
import java.math.BigDecimal;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.CommonServiceImpl;
import org.springframework.web.bind.annotation.GetMapping;
import com.baomidou.mybatisplus.core.metadata.IPage;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanHealthIndexMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanHealthLevel;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanHealthLevelMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanWarningRecord;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanWarningRecordMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvHealthLevelMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IndicatorDataMapper;
import java.util.List;
import java.util.Map;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import stubs.ResponseModel;
import org.springframework.web.bind.annotation.RestController;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.feign.RiskWarningFeign;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.StationBasicMapper;
import stubs.TycloudOperation;

/**
 * Spring REST controller for the big-screen analysis views; each handler's return value is written
 * as the response body rather than resolved as a view.
 */
@RestController
@Api(tags = "智能分析 - 大屏分析")
@RequestMapping(value = "/bigScreenAnalyse")
public class BigScreenAnalyseController {

    /**
     * All collaborators are field-injected and package-private, so they stay null if this class is
     * built with new outside the Spring context.
     */
    @Autowired
    IdxBizFanHealthIndexMapper idxBizFanHealthIndexMapper;

    @Autowired
    IdxBizFanWarningRecordMapper idxBizFanWarningRecordMapper;

    @Autowired
    IdxBizPvHealthLevelMapper idxBizPvHealthLevelMapper;

    @Autowired
    StationBasicMapper stationBasicMapper;

    @Autowired
    CommonServiceImpl commonServiceImpl;

    @Autowired
    IdxBizFanHealthLevelMapper idxBizFanHealthLevelMapper;

    @Autowired
    IndicatorDataMapper indicatorDataMapper;

    @Autowired
    RiskWarningFeign riskWarningFeign;

    @TycloudOperation()
    @ApiOperation(value = "场站与风机健康指数")
    @GetMapping(value = "/getHealthScoreInfo")
    public ResponseModel<Map<String, BigDecimal>> getHealthScoreInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
       return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "风机健康指数趋势")
    @GetMapping(value = "/getHealthListInfo")
    public ResponseModel<Map<String, Object>> getHealthListInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "场站各风机告警数量")
    @GetMapping(value = "/getAllEquipAlarmInfo")
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfo(@RequestParam String stationCode) {
        return null;
    }

    /**
     * Overloaded with the stationCode variant below; the two differ only by parameter list, and
     * this one reads no request parameters.
     */
    @TycloudOperation()
    @ApiOperation(value = "各片区健康指数")
    @GetMapping(value = "/getHealthInfoByArea")
    public ResponseModel<Map<String, Object>> getHealthInfoByArea() {
        return null;
    }

    /**
     * Every parameter is required, including both time bounds; pageNo and pageSize bind to
     * Integer, so a non-numeric value fails conversion before the method is entered.
     */
    @TycloudOperation()
    @ApiOperation(value = "风机告警分页列表")
    @GetMapping(value = "/getEquipWarningInfoByPage")
    public ResponseModel<IPage<IdxBizFanWarningRecord>> getEquipWarningInfoByPage(@RequestParam String stationCode, @RequestParam String fanCode,
                                                                                  @RequestParam String warningLevel, @RequestParam Integer pageNo, @RequestParam Integer pageSize,
                                                                                  @RequestParam String startTime, @RequestParam String endTime) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "各场站告警数量")
    @GetMapping(value = "/getAllEquipAlarmInfoByStation")
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfoByStation() {
        return null;
    }

    /**
     * Station-scoped overload of getHealthInfoByArea; stationCode is required here.
     */
    @TycloudOperation()
    @ApiOperation(value = "场站各风机健康指数")
    @GetMapping(value = "/getHealthInfoByStation")
    public ResponseModel<Map<String, Object>> getHealthInfoByArea(@RequestParam String stationCode) {
       return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "风机各子系统健康指数")
    @GetMapping(value = "/assessIndexRadarMap")
    public ResponseModel<Map<String, Object>> assessIndexRadarMap(@RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "风机告警等级统计")
    @GetMapping(value = "/getAllEquipAlarmInfoAnalysis")
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfoAnalysis(@RequestParam String stationCode, @RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "场站风机健康列表")
    @GetMapping(value = "/getFanInfoByPage")
    public ResponseModel<Page<Map<String, Object>>> getFanInfoByPage(@RequestParam String stationCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "风机子系统健康等级")
    @GetMapping(value = "/getSubSystemInfo")
    public ResponseModel<Map<String, Object>> getSubSystemInfo(@RequestParam String stationCode, @RequestParam String fanCode){
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "风机测点健康列表")
    @GetMapping(value = "/getSubSystemPointInfo")
    public ResponseModel<Page<Map<String, Object>>> getSubSystemPointInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "场站光伏设备健康列表")
    @GetMapping(value = "/getPvInfoByPage")
    public ResponseModel<Page<Map<String, Object>>> getPvInfoByPage(@RequestParam String stationCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "光伏子系统健康等级")
    @GetMapping(value = "/getPvSubSystemInfo")
    public ResponseModel<Map<String, Object>> getPvSubSystemInfo(@RequestParam String stationCode, @RequestParam String pvCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "光伏测点健康列表")
    @GetMapping(value = "/getPvSubSystemPointInfo")
    public ResponseModel<Page<Map<String, Object>>> getPvSubSystemPointInfo(@RequestParam String stationCode, @RequestParam String pvCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "测点数据趋势")
    @GetMapping(value = "/getTrendInfoByAddress")
    public ResponseModel<Map<String, Object>> getTrendInfoByAddress(@RequestParam String stationCode, @RequestParam String address) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "风险处置建议")
    @GetMapping(value = "/getRiskHandleByVarDesc")
    public ResponseModel<Map<String, String>> getRiskHandleByVarDesc(@RequestParam String stationCode, @RequestParam String varDesc) {
        return null;
    }

    /**
     * No mapping or operation annotations and package-private access, so this is a helper for code
     * in the same package, not an HTTP endpoint.
     */
    IdxBizFanHealthLevel getHealthLevelByScore(List<IdxBizFanHealthLevel> levelList, String stationCode, String level, Double score) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation(value = "全景总览")
    @GetMapping(value = "/getFullViewRecall")
    public ResponseModel<Map<String, Object>> getFullViewRecall() {
        return null;
    }
}

package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.controller;

import unnamed.Api;
import unnamed.ApiOperation;
import unnamed.Autowired;
import unnamed.BigDecimal;
import unnamed.CommonServiceImpl;
import unnamed.GetMapping;
import unnamed.IPage;
import unnamed.IdxBizFanHealthIndexMapper;
import unnamed.IdxBizFanHealthLevel;
import unnamed.IdxBizFanHealthLevelMapper;
import unnamed.IdxBizFanWarningRecord;
import unnamed.IdxBizFanWarningRecordMapper;
import unnamed.IdxBizPvHealthLevelMapper;
import unnamed.IndicatorDataMapper;
import unnamed.List;
import unnamed.Map;
import unnamed.Page;
import unnamed.RequestMapping;
import unnamed.RequestParam;
import unnamed.ResponseModel;
import unnamed.RestController;
import unnamed.RiskWarningFeign;
import unnamed.StationBasicMapper;
import unnamed.TycloudOperation;

/**
 * Spring REST controller for the big-screen analysis views; each handler's return value is written
 * as the response body rather than resolved as a view.
 */
@RestController
@Api()
@RequestMapping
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
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, BigDecimal>> getHealthScoreInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
       return null;
    }

    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, Object>> getHealthListInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfo(@RequestParam String stationCode) {
        return null;
    }

    /**
     * Overloaded with the stationCode variant below; the two differ only by parameter list, and
     * this one reads no request parameters.
     */
    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, Object>> getHealthInfoByArea() {
        return null;
    }

    /**
     * Every parameter is required, including both time bounds; pageNo and pageSize bind to
     * Integer, so a non-numeric value fails conversion before the method is entered.
     */
    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<IPage<IdxBizFanWarningRecord>> getEquipWarningInfoByPage(@RequestParam String stationCode, @RequestParam String fanCode,
                                                                                  @RequestParam String warningLevel, @RequestParam Integer pageNo, @RequestParam Integer pageSize,
                                                                                  @RequestParam String startTime, @RequestParam String endTime) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfoByStation() {
        return null;
    }

    /**
     * Station-scoped overload of getHealthInfoByArea; stationCode is required here.
     */
    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, Object>> getHealthInfoByArea(@RequestParam String stationCode) {
       return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Map<String, Object>> assessIndexRadarMap(@RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfoAnalysis(@RequestParam String stationCode, @RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Page<Map<String, Object>>> getFanInfoByPage(@RequestParam String stationCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Map<String, Object>> getSubSystemInfo(@RequestParam String stationCode, @RequestParam String fanCode){
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Page<Map<String, Object>>> getSubSystemPointInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Page<Map<String, Object>>> getPvInfoByPage(@RequestParam String stationCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Map<String, Object>> getPvSubSystemInfo(@RequestParam String stationCode, @RequestParam String pvCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Page<Map<String, Object>>> getPvSubSystemPointInfo(@RequestParam String stationCode, @RequestParam String pvCode) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
    public ResponseModel<Map<String, Object>> getTrendInfoByAddress(@RequestParam String stationCode, @RequestParam String address) {
        return null;
    }

    @TycloudOperation()
    @ApiOperation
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
    @ApiOperation
    public ResponseModel<Map<String, Object>> getFullViewRecall() {
        return null;
    }
}

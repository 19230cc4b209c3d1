/*
 * Serves dashboard health and warning figures over REST. It reads fan and photovoltaic
 * health-index rows, warning records, station records and indicator trends, and calls a remote
 * risk-handling service. Most health endpoints first call latest to fetch the rows of the newest
 * analysis time. Then figures groups those rows by a key and averages each group with figure,
 * rounded to two decimals. Table endpoints pass the averages through page, which adds a level name
 * looked up by getHealthLevelByScore in the station's level rows. Warning endpoints share
 * warningCounts, a grouped COUNT query. PV rows and levels reuse the fan types, so their entities
 * are subtypes of those types.
 */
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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanHealthIndex;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.StationBasic;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvHealthIndexMapper;
import stubs.ResponseHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import stubs.ResponseModel;
import org.springframework.web.bind.annotation.RestController;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.feign.RiskWarningFeign;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.StationBasicMapper;
import stubs.TycloudOperation;

@RestController
@Api(tags = "智能分析 - 大屏分析")
@RequestMapping(value = "/bigScreenAnalyse")
public class BigScreenAnalyseController {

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

    @Autowired
    IdxBizPvHealthIndexMapper idxBizPvHealthIndexMapper;

    /**
     * These table names feed the MAX(analysis_time) subquery in latest. Each must be the table
     * behind the mapper it is paired with, or the time filter is read from the wrong table.
     */
    private static final String FAN = "idx_biz_fan_health_index";
    private static final String PV = "idx_biz_pv_health_index";

    @TycloudOperation()
    @ApiOperation(value = "场站与风机健康指数")
    @GetMapping(value = "/getHealthScoreInfo")
    public ResponseModel<Map<String, BigDecimal>> getHealthScoreInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        Map<String, BigDecimal> result = new HashMap<>();
        // The station figure averages every row of the station at the latest time, across all fans
        // and subsystems, while the equipment figure narrows to one fan. Either is null when no
        // row matches, for example when the station's newest analysis is older than the table-wide
        // maximum.
        result.put("station", figure(latest(idxBizFanHealthIndexMapper, FAN, stationCode, null)));
        result.put("equipment", figure(latest(idxBizFanHealthIndexMapper, FAN, stationCode, fanCode)));
        return ResponseHelper.buildResponse(result);
    }

    @TycloudOperation()
    @ApiOperation(value = "风机健康指数趋势")
    @GetMapping(value = "/getHealthListInfo")
    public ResponseModel<Map<String, Object>> getHealthListInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        // This keeps every analysis time, not just the latest, and grouping by time averages the
        // rows of each time. The ascending order survives because figures uses insertion-ordered
        // maps, so the result is a time-ordered trend series.
        return ResponseHelper.buildResponse(figures(idxBizFanHealthIndexMapper.selectList(new QueryWrapper<IdxBizFanHealthIndex>()
                .eq("station_code", stationCode).eq("equipment_code", fanCode).orderByAsc("analysis_time")), IdxBizFanHealthIndex::getAnalysisTime));
    }

    @TycloudOperation()
    @ApiOperation(value = "场站各风机告警数量")
    @GetMapping(value = "/getAllEquipAlarmInfo")
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfo(@RequestParam String stationCode) {
        // Counts this station's warnings per equipment code, ordered by code.
        return ResponseHelper.buildResponse(warningCounts(new QueryWrapper<IdxBizFanWarningRecord>().eq("station_code", stationCode), "equipment_code"));
    }

    @TycloudOperation()
    @ApiOperation(value = "各片区健康指数")
    @GetMapping(value = "/getHealthInfoByArea")
    public ResponseModel<Map<String, Object>> getHealthInfoByArea() {
        // When two station records share a code, the merge function keeps the first area name.
        Map<String, String> areas = stationBasicMapper.selectList(null).stream()
                .collect(Collectors.toMap(StationBasic::getStationCode, StationBasic::getAreaName, (first, second) -> first));
        List<IdxBizFanHealthIndex> rows = latest(idxBizFanHealthIndexMapper, FAN, null, null);
        // Drops rows whose station has no station record, so the area lookup below finds an entry
        // for each remaining row.
        rows.removeIf(row -> !areas.containsKey(row.getStationCode()));
        // Each area's figure averages all its rows directly, so a station with more rows weighs
        // more in the area average than a station with fewer.
        return ResponseHelper.buildResponse(figures(rows, row -> areas.get(row.getStationCode())));
    }

    @TycloudOperation()
    @ApiOperation(value = "风机告警分页列表")
    @GetMapping(value = "/getEquipWarningInfoByPage")
    public ResponseModel<IPage<IdxBizFanWarningRecord>> getEquipWarningInfoByPage(@RequestParam String stationCode, @RequestParam String fanCode,
                                                                                  @RequestParam String warningLevel, @RequestParam Integer pageNo, @RequestParam Integer pageSize,
                                                                                  @RequestParam String startTime, @RequestParam String endTime) {
        // BETWEEN includes both bounds, and startTime and endTime are passed as strings for the
        // database to compare with rec_date. Results are newest first. The warningLevel parameter
        // is matched against warning_name.
        return ResponseHelper.buildResponse(idxBizFanWarningRecordMapper.selectPage(new Page<>(pageNo, pageSize), new QueryWrapper<IdxBizFanWarningRecord>()
                .eq("station_code", stationCode).eq("equipment_code", fanCode).eq("warning_name", warningLevel)
                .between("rec_date", startTime, endTime).orderByDesc("rec_date")));
    }

    @TycloudOperation()
    @ApiOperation(value = "各场站告警数量")
    @GetMapping(value = "/getAllEquipAlarmInfoByStation")
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfoByStation() {
        // With an empty wrapper, every warning record is counted per station code.
        return ResponseHelper.buildResponse(warningCounts(new QueryWrapper<>(), "station_code"));
    }

    @TycloudOperation()
    @ApiOperation(value = "场站各风机健康指数")
    @GetMapping(value = "/getHealthInfoByStation")
    public ResponseModel<Map<String, Object>> getHealthInfoByArea(@RequestParam String stationCode) {
        // Mapped to /getHealthInfoByStation, although it overloads the name of the area method. It
        // gives one average per equipment of this station at the latest time.
        return ResponseHelper.buildResponse(figures(latest(idxBizFanHealthIndexMapper, FAN, stationCode, null), IdxBizFanHealthIndex::getEquipmentCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "风机各子系统健康指数")
    @GetMapping(value = "/assessIndexRadarMap")
    public ResponseModel<Map<String, Object>> assessIndexRadarMap(@RequestParam String fanCode) {
        // There is no station filter: rows of every station with this equipment code at the latest
        // time are grouped by subsystem.
        return ResponseHelper.buildResponse(figures(latest(idxBizFanHealthIndexMapper, FAN, null, fanCode), IdxBizFanHealthIndex::getSubSystem));
    }

    @TycloudOperation()
    @ApiOperation(value = "风机告警等级统计")
    @GetMapping(value = "/getAllEquipAlarmInfoAnalysis")
    public ResponseModel<Map<String, Object>> getAllEquipAlarmInfoAnalysis(@RequestParam String stationCode, @RequestParam String fanCode) {
        // Counts this fan's warnings per warning_name.
        return ResponseHelper.buildResponse(warningCounts(new QueryWrapper<IdxBizFanWarningRecord>().eq("station_code", stationCode).eq("equipment_code", fanCode), "warning_name"));
    }

    @TycloudOperation()
    @ApiOperation(value = "场站风机健康列表")
    @GetMapping(value = "/getFanInfoByPage")
    public ResponseModel<Page<Map<String, Object>>> getFanInfoByPage(@RequestParam String stationCode) {
        // Every level row is loaded, and page picks those that match this station with the 设备
        // object type.
        return ResponseHelper.buildResponse(equipmentPage(latest(idxBizFanHealthIndexMapper, FAN, stationCode, null), idxBizFanHealthLevelMapper.selectList(null), stationCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "风机子系统健康等级")
    @GetMapping(value = "/getSubSystemInfo")
    public ResponseModel<Map<String, Object>> getSubSystemInfo(@RequestParam String stationCode, @RequestParam String fanCode){
        // Maps each subsystem to a level name, or to null when no level range for this station
        // covers its average.
        return ResponseHelper.buildResponse(subSystemLevels(latest(idxBizFanHealthIndexMapper, FAN, stationCode, fanCode), idxBizFanHealthLevelMapper.selectList(null), stationCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "风机测点健康列表")
    @GetMapping(value = "/getSubSystemPointInfo")
    public ResponseModel<Page<Map<String, Object>>> getSubSystemPointInfo(@RequestParam String stationCode, @RequestParam String fanCode) {
        return ResponseHelper.buildResponse(pointPage(latest(idxBizFanHealthIndexMapper, FAN, stationCode, fanCode), idxBizFanHealthLevelMapper.selectList(null), stationCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "场站光伏设备健康列表")
    @GetMapping(value = "/getPvInfoByPage")
    public ResponseModel<Page<Map<String, Object>>> getPvInfoByPage(@RequestParam String stationCode) {
        // Copying into a new ArrayList turns the PV level list into a list of the fan level type
        // that equipmentPage accepts. In Java generics a List of a subtype is not a List of its
        // supertype.
        return ResponseHelper.buildResponse(equipmentPage(latest(idxBizPvHealthIndexMapper, PV, stationCode, null), new ArrayList<>(idxBizPvHealthLevelMapper.selectList(null)), stationCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "光伏子系统健康等级")
    @GetMapping(value = "/getPvSubSystemInfo")
    public ResponseModel<Map<String, Object>> getPvSubSystemInfo(@RequestParam String stationCode, @RequestParam String pvCode) {
        return ResponseHelper.buildResponse(subSystemLevels(latest(idxBizPvHealthIndexMapper, PV, stationCode, pvCode), new ArrayList<>(idxBizPvHealthLevelMapper.selectList(null)), stationCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "光伏测点健康列表")
    @GetMapping(value = "/getPvSubSystemPointInfo")
    public ResponseModel<Page<Map<String, Object>>> getPvSubSystemPointInfo(@RequestParam String stationCode, @RequestParam String pvCode) {
        return ResponseHelper.buildResponse(pointPage(latest(idxBizPvHealthIndexMapper, PV, stationCode, pvCode), new ArrayList<>(idxBizPvHealthLevelMapper.selectList(null)), stationCode));
    }

    @TycloudOperation()
    @ApiOperation(value = "测点数据趋势")
    @GetMapping(value = "/getTrendInfoByAddress")
    public ResponseModel<Map<String, Object>> getTrendInfoByAddress(@RequestParam String stationCode, @RequestParam String address) {
        Map<String, Object> trend = new LinkedHashMap<>();
        // Keys keep the mapper's order. A repeated created time overwrites the earlier value but
        // keeps its first position.
        indicatorDataMapper.selectTrendByAddress(stationCode, address).forEach(data -> trend.put(data.getCreatedTime(), data.getValue()));
        return ResponseHelper.buildResponse(trend);
    }

    @TycloudOperation()
    @ApiOperation(value = "风险处置建议")
    @GetMapping(value = "/getRiskHandleByVarDesc")
    public ResponseModel<Map<String, String>> getRiskHandleByVarDesc(@RequestParam String stationCode, @RequestParam String varDesc) {
        // Only the result body of the remote response is passed on.
        return ResponseHelper.buildResponse(riskWarningFeign.getRiskHandleByVarDesc(stationCode, varDesc).getResult());
    }

    /**
     * Returns the first level row, in list order, whose station and analysis object type match and
     * whose range holds the score, with both limits inclusive. It returns null if no row fits.
     * With ranges [0,60] and [60,80] listed in that order, a score of 60 gets the first.
     */
    IdxBizFanHealthLevel getHealthLevelByScore(List<IdxBizFanHealthLevel> levelList, String stationCode, String level, Double score) {
        return levelList.stream().filter(healthLevel -> Objects.equals(stationCode, healthLevel.getStationCode()) && Objects.equals(level, healthLevel.getAnalysisObjType())
                && healthLevel.getGroupLowerLimit() <= score && score <= healthLevel.getGroupUpperLimit()).findFirst().orElse(null);
    }

    @TycloudOperation()
    @ApiOperation(value = "全景总览")
    @GetMapping(value = "/getFullViewRecall")
    public ResponseModel<Map<String, Object>> getFullViewRecall() {
        Map<String, Object> result = new HashMap<>();
        // All station records and all warning records are counted. Fans and PV units are counted
        // as distinct equipment codes among each table's rows at its latest analysis time, so
        // units with no row at that time are left out.
        result.put("station", stationBasicMapper.selectCount(null));
        result.put("fan", latest(idxBizFanHealthIndexMapper, FAN, null, null).stream().map(IdxBizFanHealthIndex::getEquipmentCode).distinct().count());
        result.put("pv", latest(idxBizPvHealthIndexMapper, PV, null, null).stream().map(IdxBizFanHealthIndex::getEquipmentCode).distinct().count());
        result.put("warning", idxBizFanWarningRecordMapper.selectCount(null));
        return ResponseHelper.buildResponse(result);
    }

    /**
     * 最新分析日（表中最大的 analysisTime）的健康指数行
     */
    private <T extends IdxBizFanHealthIndex> List<T> latest(BaseMapper<T> mapper, String table, String stationCode, String equipmentCode) {
        // A null station or equipment code skips that filter. The maximum is taken over the whole
        // table, not per station or equipment, so a station whose newest rows are older yields an
        // empty list.
        return mapper.selectList(new QueryWrapper<T>().eq(stationCode != null, "station_code", stationCode)
                .eq(equipmentCode != null, "equipment_code", equipmentCode).inSql("analysis_time", "SELECT MAX(analysis_time) FROM " + table));
    }

    /**
     * 健康指数平均值，保留两位小数
     */
    private BigDecimal figure(List<? extends IdxBizFanHealthIndex> rows) {
        // Empty input returns null rather than zero. For example, 80.125 and 90.0 average to
        // 85.0625, which rounds half up to 85.06.
        return rows.isEmpty() ? null : BigDecimal.valueOf(rows.stream().mapToDouble(IdxBizFanHealthIndex::getHealthIndex).average().getAsDouble())
                .setScale(2, RoundingMode.HALF_UP);
    }

    private <T extends IdxBizFanHealthIndex, K> Map<K, Object> figures(List<T> rows, Function<T, K> key) {
        Map<K, Object> figures = new LinkedHashMap<>();
        // groupingBy into a LinkedHashMap keeps groups in first-seen row order. No group is empty,
        // so no value is null. A row whose key function returns null makes groupingBy throw
        // NullPointerException.
        rows.stream().collect(Collectors.groupingBy(key, LinkedHashMap::new, Collectors.toList())).forEach((group, groupRows) -> figures.put(group, figure(groupRows)));
        return figures;
    }

    private String levelName(List<IdxBizFanHealthLevel> levels, String stationCode, String level, Object score) {
        // The score must be a BigDecimal, as figure produces. It is compared as a double against
        // the level limits.
        IdxBizFanHealthLevel healthLevel = getHealthLevelByScore(levels, stationCode, level, ((BigDecimal) score).doubleValue());
        return healthLevel == null ? null : healthLevel.getHealthLevel();
    }

    private Map<String, Object> subSystemLevels(List<? extends IdxBizFanHealthIndex> rows, List<IdxBizFanHealthLevel> levels, String stationCode) {
        Map<String, Object> result = new LinkedHashMap<>();
        // Subsystem averages are rated against level rows with the 子系统 object type.
        figures(rows, IdxBizFanHealthIndex::getSubSystem).forEach((subSystem, score) -> result.put(subSystem, levelName(levels, stationCode, "子系统", score)));
        return result;
    }

    private Page<Map<String, Object>> equipmentPage(List<? extends IdxBizFanHealthIndex> rows, List<IdxBizFanHealthLevel> levels, String stationCode) {
        // A single-element list key lets page treat equipment groups and point groups alike. Lists
        // compare by content, so rows with the same code fall into one group.
        return page(figures(rows, row -> Arrays.asList(row.getEquipmentCode())), Arrays.asList("equipmentCode"), levels, stationCode, "设备");
    }

    private Page<Map<String, Object>> pointPage(List<? extends IdxBizFanHealthIndex> rows, List<IdxBizFanHealthLevel> levels, String stationCode) {
        // The key order must match the names list below, because page pairs them by index.
        return page(figures(rows, row -> Arrays.asList(row.getSubSystem(), row.getPointName(), row.getIndexAddress())),
                Arrays.asList("subSystem", "pointName", "indexAddress"), levels, stationCode, "测点");
    }

    /**
     * 每组一行：分组字段、健康指数与健康等级，全部放在一页
     */
    private Page<Map<String, Object>> page(Map<List<String>, Object> figures, List<String> keys, List<IdxBizFanHealthLevel> levels, String stationCode, String level) {
        List<Map<String, Object>> records = new ArrayList<>();
        figures.forEach((values, score) -> {
            Map<String, Object> record = new LinkedHashMap<>();
            for (int i = 0; i < keys.size(); i++) {
                // Pairs each name with the key value at the same position.
                record.put(keys.get(i), values.get(i));
            }
            record.put("healthIndex", score);
            record.put("healthLevel", levelName(levels, stationCode, level, score));
            records.add(record);
        });
        // Every record goes on page 1, with size and total equal to the record count; nothing is
        // sliced.
        Page<Map<String, Object>> page = new Page<>(1, records.size(), records.size());
        page.setRecords(records);
        return page;
    }

    private Map<String, Object> warningCounts(QueryWrapper<IdxBizFanWarningRecord> wrapper, String column) {
        Map<String, Object> counts = new LinkedHashMap<>();
        // The column name is spliced into the SQL text, and the callers shown pass fixed column
        // names. select and groupBy change the caller's wrapper in place. Groups come back
        // ascending by column, and each name is cast to String.
        idxBizFanWarningRecordMapper.selectMaps(wrapper.select(column + " AS name", "COUNT(*) AS num").groupBy(column).orderByAsc(column))
                .forEach(row -> counts.put((String) row.get("name"), row.get("num")));
        return counts;
    }
}

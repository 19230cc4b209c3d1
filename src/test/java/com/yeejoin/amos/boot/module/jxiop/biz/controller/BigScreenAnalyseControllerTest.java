/*
 * Checks the big-screen analysis endpoints against rows rebuilt before each test: three stations,
 * six fan health index rows over two days with a PV copy, banded health levels, five fan warning
 * records and three X1 readings. The expected values follow from these rows, and most aggregates
 * use only the later day.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.controller;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanHealthLevel;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanHealthLevelMapper;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class BigScreenAnalyseControllerTest extends AnalyseTest {

    @Autowired
    BigScreenAnalyseController controller;
    @Autowired
    IdxBizFanHealthLevelMapper idxBizFanHealthLevelMapper;

    private long id;

    @BeforeEach
    void rows() {
        clear("station_basic", "idx_biz_fan_health_index", "idx_biz_pv_health_index", "idx_biz_fan_health_level", "idx_biz_pv_health_level",
                "idx_biz_fan_warning_record", "indicator_data");
        insert("station_basic (sequence_nbr, station_code, area_name)", new Object[][]{{"S1", "东区"}, {"S2", "东区"}, {"S3", "西区"}});
        // Columns are station, equipment, subsystem, point, address, index and day. Only the last
        // row falls on the earlier day, giving a1 an older value of 40.
        Object[][] healthIndex = {{"S1", "F1", "sysA", "p1", "a1", 80, "2026-01-02"}, {"S1", "F1", "sysA", "p2", "a2", 90, "2026-01-02"},
                {"S1", "F1", "sysB", "p3", "a3", 70, "2026-01-02"}, {"S1", "F2", "sysA", "p1", "b1", 60, "2026-01-02"},
                {"S2", "F3", "sysA", "p1", "c1", 50, "2026-01-02"}, {"S1", "F1", "sysA", "p1", "a1", 40, "2026-01-01"}};
        insert("idx_biz_fan_health_index (sequence_nbr, station_code, equipment_code, sub_system, point_name, index_address, health_index, analysis_time)", healthIndex);
        // Rewrites the same arrays after the fan insert, so F1 becomes PV1; this step must stay
        // after that insert.
        for (Object[] row : healthIndex) {
            row[1] = ((String) row[1]).replace("F", "PV");
        }
        insert("idx_biz_pv_health_index (sequence_nbr, station_code, equipment_code, sub_system, point_name, index_address, health_index, analysis_time)", healthIndex);
        // The equipment bands meet at 60 and 80, while the point bands leave a gap between 85 and
        // 85.01.
        Object[][] levels = {{"S1", "设备", "危险", 0, 60}, {"S1", "设备", "注意", 60, 80}, {"S1", "设备", "健康", 80, 100},
                {"S1", "子系统", "注意", 0, 75}, {"S1", "子系统", "健康", 75, 100}, {"S1", "测点", "注意", 0, 85}, {"S1", "测点", "健康", 85.01, 100}};
        insert("idx_biz_fan_health_level (sequence_nbr, station_code, analysis_obj_type, health_level, group_lower_limit, group_upper_limit)", levels);
        for (Object[] level : levels) {
            // PV-prefixed level names show that the PV endpoints read the PV band table.
            level[2] = "PV" + level[2];
        }
        insert("idx_biz_pv_health_level (sequence_nbr, station_code, analysis_obj_type, health_level, group_lower_limit, group_upper_limit)", levels);
        insert("idx_biz_fan_warning_record (sequence_nbr, station_code, equipment_code, warning_name, rec_date)", new Object[][]{
                {"S1", "F1", "危险", "2026-01-01 10:00:00"}, {"S1", "F1", "危险", "2026-01-02 10:00:00"}, {"S1", "F1", "注意", "2026-01-02 11:00:00"},
                {"S1", "F2", "危险", "2026-01-02 10:00:00"}, {"S2", "F3", "注意", "2026-01-02 10:00:00"}});
        // Values 1 and 2 are stamped 23:59 and the following midnight, so the latest day starts at
        // that midnight.
        insertIndicatorData("X1", "2026-01-01 23:59:00", 1, 2);
        insertIndicatorData("X1", "2026-01-02 08:00:00", 3);
    }

    /**
     * One counter supplies sequence_nbr for all tables. The placeholder count is the row length
     * plus one, matching the column list.
     */
    private void insert(String table, Object[][] rows) {
        for (Object[] row : rows) {
            Object[] args = new Object[row.length + 1];
            args[0] = ++id;
            System.arraycopy(row, 0, args, 1, row.length);
            jdbcTemplate.update("INSERT INTO " + table + " VALUES (?" + ", ?".repeat(row.length) + ")", args);
        }
    }

    private void expect(String path, String result) throws Exception {
        // Non-paged results are compared strictly, so an extra key such as an empty 西区 fails the
        // test; paged results allow records to carry more fields.
        mockMvc.perform(get("/bigScreenAnalyse/" + path)).andExpect(content().json("{\"status\": 200, \"message\": \"SUCCESS\", \"result\": " + result + "}", !result.contains("records")));
    }

    @Test
    void getHealthScoreInfo() throws Exception {
        // S1's later-day mean is (80+90+70+60)/4 = 75, and F1's is (80+90+70)/3 = 80.
        expect("getHealthScoreInfo?stationCode=S1&fanCode=F1", "{\"station\": 75.00, \"equipment\": 80.00}");
    }

    @Test
    void getHealthListInfo() throws Exception {
        // The earlier day holds only a1's value of 40.
        expect("getHealthListInfo?stationCode=S1&fanCode=F1", "{\"2026-01-01\": 40.00, \"2026-01-02\": 80.00}");
    }

    @Test
    void getAllEquipAlarmInfo() throws Exception {
        expect("getAllEquipAlarmInfo?stationCode=S1", "{\"F1\": 3, \"F2\": 1}");
    }

    @Test
    void getHealthInfoByArea() throws Exception {
        // The later-day rows of S1 and S2 sum to 350 over five rows, giving 70; counting the older
        // 40 as well would give 65.
        expect("getHealthInfoByArea", "{\"东区\": 70.00}");
    }

    @Test
    void getHealthInfoByStation() throws Exception {
        expect("getHealthInfoByStation?stationCode=S1", "{\"F1\": 80.00, \"F2\": 60.00}");
    }

    @Test
    void getEquipWarningInfoByPage() throws Exception {
        String query = "getEquipWarningInfoByPage?stationCode=S1&fanCode=F1&warningLevel=危险&pageSize=1&startTime=2026-01-01 00:00:00";
        // Records come newest first, so page 1 of size 1 holds the later of F1's two 危险 records.
        expect(query + "&pageNo=1&endTime=2026-01-03 00:00:00", "{\"total\": 2, \"records\": [{\"recDate\": \"2026-01-02T10:00:00.000+00:00\"}]}");
        // An end time before the later record leaves only one match, so page 2 is empty.
        expect(query + "&pageNo=2&endTime=2026-01-01 12:00:00", "{\"total\": 1, \"records\": []}");
        // Leaving out endTime must fail with status 400.
        mockMvc.perform(get("/bigScreenAnalyse/" + query + "&pageNo=1")).andExpect(status().isBadRequest());
    }

    @Test
    void getAllEquipAlarmInfoByStation() throws Exception {
        // Counts all fan warning records per station.
        expect("getAllEquipAlarmInfoByStation", "{\"S1\": 4, \"S2\": 1}");
    }

    @Test
    void assessIndexRadarMap() throws Exception {
        // sysA is (80+90)/2 = 85; including the older 40 would give 70.
        expect("assessIndexRadarMap?fanCode=F1", "{\"sysA\": 85.00, \"sysB\": 70.00}");
    }

    @Test
    void getAllEquipAlarmInfoAnalysis() throws Exception {
        expect("getAllEquipAlarmInfoAnalysis?stationCode=S1&fanCode=F1", "{\"危险\": 2, \"注意\": 1}");
    }

    @Test
    void getFanInfoByPage() throws Exception {
        // At a shared bound the lower band wins, so 80 is 注意 and 60 is 危险.
        expect("getFanInfoByPage?stationCode=S1", "{\"total\": 2, \"records\": [{\"equipmentCode\": \"F1\", \"healthIndex\": 80.00, \"healthLevel\": \"注意\"},"
                + " {\"equipmentCode\": \"F2\", \"healthIndex\": 60.00, \"healthLevel\": \"危险\"}]}");
    }

    @Test
    void getSubSystemInfo() throws Exception {
        // The subsystem means of 85 and 70 lie on either side of the 75 bound.
        expect("getSubSystemInfo?stationCode=S1&fanCode=F1", "{\"sysA\": \"健康\", \"sysB\": \"注意\"}");
    }

    @Test
    void getSubSystemPointInfo() throws Exception {
        // a1 appears once, with its later value of 80, and 90 clears the 85.01 floor of 健康.
        expect("getSubSystemPointInfo?stationCode=S1&fanCode=F1", "{\"total\": 3, \"records\": ["
                + "{\"subSystem\": \"sysA\", \"pointName\": \"p1\", \"indexAddress\": \"a1\", \"healthIndex\": 80.00, \"healthLevel\": \"注意\"},"
                + "{\"subSystem\": \"sysA\", \"pointName\": \"p2\", \"indexAddress\": \"a2\", \"healthIndex\": 90.00, \"healthLevel\": \"健康\"},"
                + "{\"subSystem\": \"sysB\", \"pointName\": \"p3\", \"indexAddress\": \"a3\", \"healthIndex\": 70.00, \"healthLevel\": \"注意\"}]}");
    }

    @Test
    void getHealthLevelByScore() {
        List<IdxBizFanHealthLevel> levels = idxBizFanHealthLevelMapper.selectList(null);
        assertEquals("危险", controller.getHealthLevelByScore(levels, "S1", "设备", 60.0).getHealthLevel());
        assertEquals("健康", controller.getHealthLevelByScore(levels, "S1", "设备", 100.0).getHealthLevel());
        // 85.005 falls in the gap between bands and S2 has no bands, so both calls return null.
        assertNull(controller.getHealthLevelByScore(levels, "S1", "测点", 85.005));
        assertNull(controller.getHealthLevelByScore(levels, "S2", "设备", 70.0));
    }

    @Test
    void getPvInfoByPage() throws Exception {
        // Same numbers as the fan list, but with the PV band names.
        expect("getPvInfoByPage?stationCode=S1", "{\"total\": 2, \"records\": [{\"equipmentCode\": \"PV1\", \"healthIndex\": 80.00, \"healthLevel\": \"PV注意\"},"
                + " {\"equipmentCode\": \"PV2\", \"healthIndex\": 60.00, \"healthLevel\": \"PV危险\"}]}");
    }

    @Test
    void getPvSubSystemInfo() throws Exception {
        expect("getPvSubSystemInfo?stationCode=S1&pvCode=PV1", "{\"sysA\": \"PV健康\", \"sysB\": \"PV注意\"}");
    }

    @Test
    void getPvSubSystemPointInfo() throws Exception {
        // Checks individual fields with jsonPath; record 1 is point a2.
        mockMvc.perform(get("/bigScreenAnalyse/getPvSubSystemPointInfo?stationCode=S1&pvCode=PV1"))
                .andExpect(jsonPath("$.result.total").value(3)).andExpect(jsonPath("$.result.records[1].indexAddress").value("a2"))
                .andExpect(jsonPath("$.result.records[1].healthIndex").value(90.0)).andExpect(jsonPath("$.result.records[1].healthLevel").value("PV健康"));
    }

    @Test
    void getTrendInfoByAddress() throws Exception {
        // The reading of 1.0 at 23:59 comes before the latest day's midnight and drops out. Values
        // come back as String.valueOf text.
        expect("getTrendInfoByAddress?stationCode=S1&address=X1", "{\"2026-01-02 00:00:00\": \"2.0\", \"2026-01-02 08:00:00\": \"3.0\"}");
    }

    @Test
    void getRiskHandleByVarDesc() throws Exception {
        // A description containing 齿轮箱油温 returns that name and its handling text, while an
        // unmatched description returns an empty object.
        expect("getRiskHandleByVarDesc?stationCode=S1&varDesc=1号风机齿轮箱油温", "{\"varDesc\": \"齿轮箱油温\", \"handle\": \"检查齿轮箱冷却系统与润滑油位，必要时停机更换润滑油\"}");
        expect("getRiskHandleByVarDesc?stationCode=S1&varDesc=风速", "{}");
    }

    @Test
    void getFullViewRecall() throws Exception {
        // Expects three stations, three fan codes F1 to F3, their three PV copies and five fan
        // warning records.
        expect("getFullViewRecall", "{\"station\": 3, \"fan\": 3, \"pv\": 3, \"warning\": 5}");
    }
}

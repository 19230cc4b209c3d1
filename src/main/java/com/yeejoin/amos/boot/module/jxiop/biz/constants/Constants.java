/*
 * Holds shared values: Kafka topic names, the analysis time window and service endpoints,
 * scheduling periods in milliseconds, detection-cycle labels, health weights and cache-key
 * prefixes.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants;

public class Constants {

    /** 风机相关性分析主题 */
    public static final String kafkaTopicConsumer = "US_MES_DATA_FAN_XGX";
    /** 光伏相关性分析主题 */
    public static final String kafkaTopicConsumerPv = "US_MES_DATA_PV_XGX";

    /** 相关性分析与工况划分的数据时间窗口 */
    public static final String startTime = "2023-10-01 00:00:00";
    public static final String endTime = "2023-10-31 23:59:59";

    /** 智能分析服务：相关性分析、工况划分 */
    public static final String baseUrlXGX = "http://localhost:8091/intelligent-analysis/correlation";
    public static final String baseUrlGKHF = "http://localhost:8091/intelligent-analysis/working-condition-division";

    /**
     * 60,000 ms. The hour and day values build on it, giving 3,600,000 and 86,400,000 ms, and the
     * day value drives the daily fixedRate in CommonServiceImpl.
     */
    public static final long DEFAULT_PERIOD = 60 * 1000L;
    public static final long DEFAULT_PERIOD_HOUR = 60 * DEFAULT_PERIOD;
    public static final long DEFAULT_PERIOD_DAY = 24 * DEFAULT_PERIOD_HOUR;

    /**
     * Labels for the minute, hour and day detection cycles, which pair with the three period
     * lengths above.
     */
    public static final String TYPE_DETECTION_CYCLE_MINUTE = "分钟";
    public static final String TYPE_DETECTION_CYCLE_HOUR = "小时";
    public static final String TYPE_DETECTION_CYCLE_DAY = "天";

    /** MDS、AEI、RTE、MDSI 的健康权重 */
    public static final double[] HEALTH_FACTOR = {0.4, 0.3, 0.2, 0.1};

    public static final String HEALTH_TOPN_INIT_PREFIX = "HEALTH_TOPN_INIT_";
    public static final int TOPN_NUM = 10;
    public static final String HEALTH_WARNING_INDEX_MINUTE = "HEALTH_WARNING_INDEX_MINUTE_";
    /** 告警缓存时长（秒） */
    public static final long TIMEOUT = 60 * 60L;
}

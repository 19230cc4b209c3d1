package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.utils;

import unnamed.Autowired;
import unnamed.Component;
import unnamed.InfluxDbConnection;
import unnamed.InfluxdbUtil;
import unnamed.List;

@Component
public class InfluxDButils {

    /**
     * Both fields are set by Spring field injection, so they stay null if this class is built with
     * new instead of taken from the container.
     */
    @Autowired
    InfluxDbConnection influxDbConnection;

    @Autowired
    InfluxdbUtil influxdbUtil;



    public <T>List<T> getListData(String sql, Class<T> clazz){
        return null;
    }

    public <T>List<T> getListData1(String sql, Class<T> clazz){
        return null;
    }

    /**
     * 获取全部数据
     */
    public <T>List<T> getListDataAll(String sql, Class<T> clazz) {
        return null;
    }
}

/*
 * Runs InfluxDB query strings through the injected connection and maps the returned rows into
 * instances of the caller's class. The three readers differ only in scope: the first series of the
 * first result, all series of the first result, or all series of all results. Each ends in
 * toBeans.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.utils;

import cn.hutool.core.bean.BeanUtil;
import org.influxdb.dto.QueryResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import stubs.InfluxDbConnection;
import stubs.InfluxdbUtil;
import java.util.ArrayList;
import java.util.List;

@Component
public class InfluxDButils {

    @Autowired
    InfluxDbConnection influxDbConnection;

    @Autowired
    InfluxdbUtil influxdbUtil;



    public <T>List<T> getListData(String sql, Class<T> clazz){
        // Only the first statement result is read; a null series list yields an empty list.
        List<QueryResult.Series> seriesList = influxDbConnection.query(sql).getResults().get(0).getSeries();
        // Keeping just the first series drops the rest, such as extra tag groups from GROUP BY.
        return toBeans(seriesList == null ? null : seriesList.subList(0, 1), clazz);
    }

    public <T>List<T> getListData1(String sql, Class<T> clazz){
        return toBeans(influxDbConnection.query(sql).getResults().get(0).getSeries(), clazz);
    }

    /**
     * 获取全部数据
     */
    public <T>List<T> getListDataAll(String sql, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Each statement's rows are appended in result order.
        influxDbConnection.query(sql).getResults().forEach(result -> list.addAll(toBeans(result.getSeries(), clazz)));
        return list;
    }

    private <T> List<T> toBeans(List<QueryResult.Series> seriesList, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (seriesList == null) {
            return list;
        }
        // Each row map becomes a new bean through BeanUtil.toBean.
        seriesList.forEach(series -> influxdbUtil.toRows(series).forEach(row -> list.add(BeanUtil.toBean(row, clazz))));
        return list;
    }
}

/*
 * Starts the Spring Boot module and scans this package and the stubs package for beans. It also
 * turns on scheduled tasks and Feign clients, and registers every interface in the mapper package
 * as a MyBatis mapper.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication(scanBasePackages = {"src.main.java.com.yeejoin.amos.boot.module.jxiop.biz", "stubs"})
@EnableScheduling
@EnableFeignClients
@MapperScan("src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper")
public class AmosJxiopAnalyseApplication {

    public static void main(String[] args) {
        SpringApplication.run(AmosJxiopAnalyseApplication.class, args);
    }
}

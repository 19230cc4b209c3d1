/*
 * Builds two Kafka listener container factories from the shared consumer factory. Both use batch
 * delivery and manual immediate acknowledgement, and both beans delegate to one private builder.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.listener.ContainerProperties;

/**
 * 批量消费、手动提交的监听容器工厂
 */
@Configuration
public class KafkaConfig {

    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, String> batchFactory(ConsumerFactory<String, String> consumerFactory) {
        return batchListenerFactory(consumerFactory);
    }

    /**
     * The second bean name lets a listener pick its container factory by name while keeping
     * exactly the same behaviour.
     */
    @Bean
    public ConcurrentKafkaListenerContainerFactory<String, String> gkBatchFactory(ConsumerFactory<String, String> consumerFactory) {
        return batchListenerFactory(consumerFactory);
    }

    private ConcurrentKafkaListenerContainerFactory<String, String> batchListenerFactory(ConsumerFactory<String, String> consumerFactory) {
        ConcurrentKafkaListenerContainerFactory<String, String> factory = new ConcurrentKafkaListenerContainerFactory<>();
        factory.setConsumerFactory(consumerFactory);
        factory.setBatchListener(true);
        // With MANUAL_IMMEDIATE, offsets are committed only when the listener calls acknowledge,
        // and the commit happens at that call.
        factory.getContainerProperties().setAckMode(ContainerProperties.AckMode.MANUAL_IMMEDIATE);
        return factory;
    }
}

package stubs;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.stereotype.Component;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the framework's Redis helper, over Spring Data Redis: string keys, JSON values.
 */
@Component
public class RedisUtils {

    private final RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();

    public RedisUtils(RedisConnectionFactory connectionFactory) {
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(RedisSerializer.string());
        redisTemplate.setValueSerializer(RedisSerializer.json());
        redisTemplate.afterPropertiesSet();
    }

    public long zsetSize(String key) {
        Long size = redisTemplate.opsForZSet().zCard(key);
        return size == null ? 0 : size;
    }

    /**
     * ZINCRBY, then, when trim is above 0, removes that many of the lowest-scored members.
     */
    public Double incrScore(double delta, String key, Object member, long trim) {
        Double score = redisTemplate.opsForZSet().incrementScore(key, member, delta);
        if (trim > 0) {
            redisTemplate.opsForZSet().removeRange(key, 0, trim - 1);
        }
        return score;
    }

    public boolean hasKey(String key) {
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public Object get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    public void set(String key, Object value, long seconds) {
        redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    public void del(String key) {
        redisTemplate.delete(key);
    }
}

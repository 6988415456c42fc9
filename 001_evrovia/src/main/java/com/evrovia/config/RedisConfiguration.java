/*
 * Builds a Jedis connection-pool configuration and a sharded Redis pool from keys in the database
 * properties bean, but only when smart.redis.enabled is true. When that key is false, the pool
 * settings keep the Jedis defaults and no sharded pool is created.
 */
package com.evrovia.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisShardInfo;
import redis.clients.jedis.ShardedJedisPool;

@Configuration
public class RedisConfiguration {

    @Value("#{database['smart.redis.enabled']}")
    public Boolean redisEnabled;
    @Value("#{database['smart.redis.uri']}")
    public String redisUri;
    @Value("#{database['smart.redis.pool.maxActive']}")
    public Integer redisPoolMaxActive;
    @Value("#{database['smart.redis.pool.maxIdle']}")
    public Integer redisPoolMaxIdle;
    @Value("#{database['smart.redis.pool.minIdle']}")
    public Integer redisPoolMinIdle;
    @Value("#{database['smart.redis.pool.maxWaitMillis']}")
    public Long redisPoolMaxWaitMillis;
    @Value("#{database['smart.redis.pool.maxWait']}")
    public String redisPoolMaxWait;

    /**
     * Redis连接池配置
     */
    @Bean
    public JedisPoolConfig jedisPoolConfig() {
        JedisPoolConfig config = new JedisPoolConfig();
        if (redisEnabled) {
            config.setMaxTotal(redisPoolMaxActive);
            config.setMaxIdle(redisPoolMaxIdle);
            config.setMinIdle(redisPoolMinIdle);
            config.setMaxWaitMillis(redisPoolMaxWaitMillis);
            // Testing on both borrow and return validates each connection as it leaves and
            // re-enters the pool, which costs an extra check on every use.
            config.setTestOnBorrow(true);
            config.setTestOnReturn(true);
        }
        return config;
    }

    /**
     * Redis客户端连接池（使用分片策略）
     */
    @Bean
    public ShardedJedisPool shardedJedisPool() {
        if (redisEnabled) {
            List<JedisShardInfo> shards = new ArrayList<>();
            // Every key goes to this single shard. Adding more JedisShardInfo entries to the list
            // would spread keys across servers by hash.
            JedisShardInfo shardInfo = new JedisShardInfo(redisUri);
            shards.add(shardInfo);
            // Calling jedisPoolConfig() through the configuration proxy reuses the same
            // pool-config bean rather than building a second one.
            return new ShardedJedisPool(jedisPoolConfig(), shards);
        }
        // When Redis is disabled, this method returns null, so code that uses this pool has to
        // handle the pool being absent.
        return null;
    }
}

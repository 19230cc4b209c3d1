/*
 * Service interface that declares no methods of its own.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service;

public interface IIdxBiz3yudService {
}

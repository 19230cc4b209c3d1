package stubs;

import cn.hutool.core.bean.BeanUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the framework's generic service: converts between model M and entity E and works
 * through the mapper P.
 */
@SuppressWarnings("unchecked")
public class BaseService<M, E, P extends BaseMapper<E>> {

    @Autowired
    protected P baseMapper;

    private final Class<?>[] types = GenericTypeResolver.resolveTypeArguments(getClass(), BaseService.class);

    public Page<M> queryForPage(Page<M> page, String orderBy, boolean isAsc) {
        Page<E> entities = baseMapper.selectPage(new Page<>(page.getCurrent(), page.getSize()), order(orderBy, isAsc));
        page.setTotal(entities.getTotal());
        page.setRecords(toModels(entities.getRecords()));
        return page;
    }

    public List<M> queryForList(String orderBy, boolean isAsc) {
        return toModels(baseMapper.selectList(order(orderBy, isAsc)));
    }

    public M createWithModel(M model) {
        E entity = (E) BeanUtil.toBean(model, types[1]);
        baseMapper.insert(entity);
        return (M) BeanUtil.toBean(entity, types[0]);
    }

    public M updateWithModel(M model) {
        baseMapper.updateById((E) BeanUtil.toBean(model, types[1]));
        return model;
    }

    public M queryBySeq(Long sequenceNbr) {
        E entity = baseMapper.selectById(sequenceNbr);
        return entity == null ? null : (M) BeanUtil.toBean(entity, types[0]);
    }

    public boolean deleteBySeq(Long sequenceNbr) {
        return baseMapper.deleteById(sequenceNbr) > 0;
    }

    private QueryWrapper<E> order(String orderBy, boolean isAsc) {
        return new QueryWrapper<E>().orderBy(StringUtils.isNotBlank(orderBy), isAsc, orderBy);
    }

    private List<M> toModels(List<E> entities) {
        return entities.stream().map(entity -> (M) BeanUtil.toBean(entity, types[0])).collect(Collectors.toList());
    }
}

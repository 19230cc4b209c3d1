/*
 * Runs the five generated services against their tables: three default rows are created in each
 * through createWithModel, then the paged and full list queries are checked. Page two of size two
 * over three rows must report a total of three and hold one record, and the list must return all
 * three.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBiz3yudDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBizUxfvDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBizYh88Dto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBizZrdbDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxExplorerDto;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GeneratedServicesTest extends AnalyseTest {

    @Autowired
    IdxBiz3yudServiceImpl idxBiz3yudService;
    @Autowired
    IdxBizUxfvServiceImpl idxBizUxfvService;
    @Autowired
    IdxBizYh88ServiceImpl idxBizYh88Service;
    @Autowired
    IdxBizZrdbServiceImpl idxBizZrdbService;
    @Autowired
    IdxExplorerServiceImpl idxExplorerService;

    @Test
    void pageAndListQueries() {
        clear("idx_biz_3yud", "idx_biz_uxfv", "idx_biz_yh88", "idx_biz_zrdb", "idx_explorer");
        // Empty DTOs are enough, because the checks count rows rather than inspect their contents.
        for (int i = 0; i < 3; i++) {
            idxBiz3yudService.createWithModel(new IdxBiz3yudDto());
            idxBizUxfvService.createWithModel(new IdxBizUxfvDto());
            idxBizYh88Service.createWithModel(new IdxBizYh88Dto());
            idxBizZrdbService.createWithModel(new IdxBizZrdbDto());
            idxExplorerService.createWithModel(new IdxExplorerDto());
        }
        // Page numbers start at one here: page 2 with size 2 skips the first two rows, leaving
        // only the third.
        assertPageAndList(idxBiz3yudService.queryForIdxBiz3yudPage(new Page<>(2, 2)), idxBiz3yudService.queryForIdxBiz3yudList());
        assertPageAndList(idxBizUxfvService.queryForIdxBizUxfvPage(new Page<>(2, 2)), idxBizUxfvService.queryForIdxBizUxfvList());
        assertPageAndList(idxBizYh88Service.queryForIdxBizYh88Page(new Page<>(2, 2)), idxBizYh88Service.queryForIdxBizYh88List());
        assertPageAndList(idxBizZrdbService.queryForIdxBizZrdbPage(new Page<>(2, 2)), idxBizZrdbService.queryForIdxBizZrdbList());
        assertPageAndList(idxExplorerService.queryForIdxExplorerPage(new Page<>(2, 2)), idxExplorerService.queryForIdxExplorerList());
    }

    /**
     * The total counts all three rows even though the page itself holds one.
     */
    private void assertPageAndList(Page<?> secondPage, List<?> list) {
        assertEquals(3, secondPage.getTotal());
        assertEquals(1, secondPage.getRecords().size());
        assertEquals(3, list.size());
    }
}

/*
 * Drives the idx_biz_208l REST endpoints through MockMvc in one ordered scenario: save, update,
 * read back, add a second row, page, delete, list and look up again. Each step relies on the rows
 * and the id left by the steps before it, so the calls cannot be reordered or split into separate
 * tests.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.controller;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.http.MediaType.APPLICATION_JSON;

class IdxBiz208lControllerTest extends AnalyseTest {

    @Test
    void crud() throws Exception {
        clear("idx_biz_208l");
        String saved = mockMvc.perform(post("/idxBiz208l/save").contentType(APPLICATION_JSON).content("{\"recDate\":\"2026-01-01T00:00:00.000+00:00\"}"))
                .andExpect(jsonPath("$.status").value(200)).andReturn().getResponse().getContentAsString();
        // The id generated on save is read from the response body and used in every later URL.
        String id = JsonPath.read(saved, "$.result.sequenceNbr").toString();
        mockMvc.perform(put("/idxBiz208l/" + id).contentType(APPLICATION_JSON).content("{\"recDate\":\"2026-02-01T00:00:00.000+00:00\"}"))
                .andExpect(status().isOk());
        mockMvc.perform(get("/idxBiz208l/" + id)).andExpect(jsonPath("$.result.recDate").value("2026-02-01T00:00:00.000+00:00"));
        // A second, empty row makes the total two, so a page size of one must return just one
        // record.
        mockMvc.perform(post("/idxBiz208l/save").contentType(APPLICATION_JSON).content("{}"));
        mockMvc.perform(get("/idxBiz208l/page?pageNo=1&pageSize=1"))
                .andExpect(jsonPath("$.result.total").value(2)).andExpect(jsonPath("$.result.records.length()").value(1));
        // A non-numeric id is expected to be rejected with 400 before anything is deleted.
        mockMvc.perform(delete("/idxBiz208l/abc")).andExpect(status().isBadRequest());
        mockMvc.perform(delete("/idxBiz208l/" + id)).andExpect(jsonPath("$.result").value(true));
        // One of the two rows remains after the delete.
        mockMvc.perform(get("/idxBiz208l/list")).andExpect(jsonPath("$.result.length()").value(1));
        mockMvc.perform(get("/idxBiz208l/" + id)).andExpect(jsonPath("$.result").doesNotExist());
    }
}

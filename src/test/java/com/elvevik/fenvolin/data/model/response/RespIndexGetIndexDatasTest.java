package com.elvevik.fenvolin.data.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/**
 * The index feed arrives as untyped items; reParseItems gives each the class its type
 * names, which picks the row the list shows.
 */
public class RespIndexGetIndexDatasTest {

    @Test
    public void itemsBecomeTheirTypesClass() {
        RespIndexGetIndexDatas resp = JSON.parseObject("{\"activiyNum\":2,\"banners\":[{\"title\":\"b\",\"url\":\"u\"}],"
                + "\"indexDatas\":[{\"type\":1,\"infoId\":11,\"title\":\"idea\",\"labels\":[\"l\"]},"
                + "{\"type\":2,\"infoId\":12,\"readNum\":5},{\"type\":3,\"infoId\":13,\"price\":\"990\",\"stock\":4},"
                + "{\"type\":9,\"infoId\":14}]}", RespIndexGetIndexDatas.class);
        resp.reParseItems();

        assertEquals(2, resp.getActiviyNum());
        assertEquals("u", resp.getBanners().get(0).getUrl());
        RespIndexGetIndexDatas.IdeaItem idea = (RespIndexGetIndexDatas.IdeaItem) resp.getIndexDatas().get(0);
        assertEquals("l", idea.getLabels().get(0));
        assertEquals(5, ((RespIndexGetIndexDatas.PingCeItem) resp.getIndexDatas().get(1)).getReadNum());
        RespIndexGetIndexDatas.ActivityItem activity = (RespIndexGetIndexDatas.ActivityItem) resp.getIndexDatas().get(2);
        assertEquals("990", activity.getPrice());
        assertEquals(4, activity.getStock());
        assertTrue(resp.getIndexDatas().get(3) instanceof RespIndexGetIndexDatas.BaseItem);
        assertEquals(14, ((RespIndexGetIndexDatas.BaseItem) resp.getIndexDatas().get(3)).getInfoId());
    }
}

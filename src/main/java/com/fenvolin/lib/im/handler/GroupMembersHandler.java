/*
 * Turns a group-members response packet into a map of member info keyed by member uid, then hands
 * that map to deliverMembers. decodeResponse calls fetchMembers, which calls parseMembers.
 * handleResult casts the decoded object back to that map, so it expects whatever decodeResponse
 * returned. deliverMembers, onCode and onFailure are empty here, and subclasses can override
 * deliverMembers.
 */
package com.fenvolin.lib.im.handler;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.im.protocol.ImPacket;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.im.util.ValueConverter;
import com.fenvolin.lib.im.wire.group.CGroupGetMembersResp;
import com.fenvolin.lib.im.wire.group.CGroupMemberInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupMembersHandler implements ResponseHandler {

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	@Override
	public void handleResult(Object data) {
		// The unchecked cast passes null through when parsing failed, so deliverMembers receives
		// null.
		deliverMembers((Map<Long, GroupMemberInfo>) data);
	}
	
	@Override
	public Object decodeResponse(ImPacket packet) {
		return fetchMembers(packet);
	}
	
	@Override
	public void onCode(int code) {
		
	}
	
	@Override
	public void onFailure(int code, String msg) {
		
	}
	
	public void deliverMembers(Map<Long, GroupMemberInfo> members) {
	}
	
	public final Map<Long, GroupMemberInfo> fetchMembers(ImPacket packet) {
		// parse response
		return parseMembers(packet);
		
	}
	
	public Map<Long, GroupMemberInfo> parseMembers(ImPacket packet) {
		Map<Long, GroupMemberInfo> memberInfos = null;
		try {
			CGroupGetMembersResp respWire = CGroupGetMembersResp.ADAPTER.decode(packet.body);
			List<CGroupMemberInfo> wiremembers = respWire.group_member_infos;
			// LinkedHashMap keeps the wire order, and a repeated uid overwrites the earlier entry
			// but keeps its first position.
			memberInfos = new LinkedHashMap<Long, GroupMemberInfo>();
			for(int i = 0; i < wiremembers.size(); i++) {
				long uid = ValueConverter.unbox(wiremembers.get(i).member_uid);
				
				GroupMemberInfo groupMember = new GroupMemberInfo();
				groupMember.memberType = ValueConverter.unbox(wiremembers.get(i).member_type);
				groupMember.nickName = wiremembers.get(i).nickname;
				groupMember.silenced = ValueConverter.unbox(wiremembers.get(i).silenced);
				memberInfos.put(uid, groupMember);
			}
			ImHelper.getLogger().debug("obtain group members success:" + memberInfos.toString());
		} catch (Exception e) {
			ImHelper.getLogger().errorWithThrowable("parse group info error", e);
			// Any failure, such as a decode error, yields null rather than a partly filled map.
			memberInfos = null;
		} 
		return memberInfos;
	}
}

/*
 * Holds one invite entry as an immutable value: two primitives, three strings, a list of
 * RespTopicDetails.InvitesBean.NodesBean and two optional fields, votedOptions and votedNum.
 * Because the constructor rejects nulls for the strings and the list, equals and hashCode call
 * methods on them directly. The two optional fields go through null-aware branches in both
 * methods. Equality covers all eight fields and accepts any RespTopicDetails.InvitesBean.
 */
package com.elvevik.fenvolin.data.model.response;

import android.support.annotation.Nullable;

import com.android.internal.util.Predicate;

import java.util.List;

abstract class $AutoValue_RespTopicDetails_InvitesBean extends RespTopicDetails.InvitesBean {
  private final int inviteId;
  private final boolean showCount;
  private final String title;
  private final String voteKey;
  private final String type;
  private final List<RespTopicDetails.InvitesBean.NodesBean> nodes;
  private final List<String> votedOptions;
  private final Integer votedNum;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * title, voteKey, type and nodes must be non-null. votedOptions and votedNum may be null.
   * inviteId and showCount are stored before any check can throw.
   */
  $AutoValue_RespTopicDetails_InvitesBean(
      int inviteId,
      boolean showCount,
      String title,
      String voteKey,
      String type,
      List<RespTopicDetails.InvitesBean.NodesBean> nodes,
      @Nullable List<String> votedOptions,
      @Nullable Integer votedNum) {
    this.inviteId = inviteId;
    this.showCount = showCount;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (voteKey == null) {
      throw new NullPointerException("Null voteKey");
    }
    this.voteKey = voteKey;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    // An empty list passes this check and is stored, so nodes() can return an empty list but not
    // null.
    if (nodes == null) {
      throw new NullPointerException("Null nodes");
    }
    // Keeps the caller's list itself, so later edits to it show through nodes() and change equals
    // and hashCode.
    this.nodes = nodes;
    this.votedOptions = votedOptions;
    this.votedNum = votedNum;
  }

  @Override
  public int inviteId() {
    return inviteId;
  }

  @Override
  public boolean showCount() {
    return showCount;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String voteKey() {
    return voteKey;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public List<RespTopicDetails.InvitesBean.NodesBean> nodes() {
    return nodes;
  }

  @Nullable
  @Override
  public List<String> votedOptions() {
    // Returns null when the bean was built without votedOptions, so a caller that iterates the
    // result needs a null check first.
    return votedOptions;
  }

  @Nullable
  @Override
  public Integer votedNum() {
    return votedNum;
  }

  @Override
  public String toString() {
    return "InvitesBean{"
        + "inviteId=" + inviteId + ", "
        + "showCount=" + showCount + ", "
        + "title=" + title + ", "
        + "voteKey=" + voteKey + ", "
        + "type=" + type + ", "
        + "nodes=" + nodes + ", "
        + "votedOptions=" + votedOptions + ", "
        + "votedNum=" + votedNum
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespTopicDetails.InvitesBean) {
      RespTopicDetails.InvitesBean that = (RespTopicDetails.InvitesBean) o;
      // nodes is compared with List.equals, which checks the size and then each NodesBean in
      // order, so the same nodes in a different order make two beans unequal.
      return (this.inviteId == that.inviteId())
           && (this.showCount == that.showCount())
           && (this.title.equals(that.title()))
           && (this.voteKey.equals(that.voteKey()))
           && (this.type.equals(that.type()))
           && (this.nodes.equals(that.nodes()))
           && ((this.votedOptions == null) ? (that.votedOptions() == null) : this.votedOptions.equals(that.votedOptions()))
           && ((this.votedNum == null) ? (that.votedNum() == null) : this.votedNum.equals(that.votedNum()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Example of the first two steps with inviteId 2: 1 * 1000003 = 1000003, then 1000003 ^ 2 =
    // 1000001.
    h *= 1000003;
    h ^= this.inviteId;
    h *= 1000003;
    // Uses the same two values Boolean.hashCode gives for true and false.
    h ^= this.showCount ? 1231 : 1237;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.voteKey.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.nodes.hashCode();
    h *= 1000003;
    // A null votedOptions adds 0, while an empty list adds 1, the List.hashCode of an empty list,
    // so the two hash differently; equals also keeps them apart, since null only matches null.
    h ^= (votedOptions == null) ? 0 : this.votedOptions.hashCode();
    h *= 1000003;
    // A null votedNum and a votedNum of 0 both xor in 0, because Integer.hashCode of 0 is 0;
    // equals still treats them as different.
    h ^= (votedNum == null) ? 0 : this.votedNum.hashCode();
    return h;
  }
}

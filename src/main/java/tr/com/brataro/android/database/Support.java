/*
 * Holds one support request and its reply: the user's message, a category id, a client token, an
 * attachment flag and the response text, with the creation and response times kept as long values.
 */
package tr.com.brataro.android.database;

public class Support {

	/**
	 * Every field starts at its Java default, so responseAt and id stay 0 and responseText stays
	 * null until a setter assigns them.
	 */
	private long id;
	private long responseAt;
	private long createdAt;
	private int categoryId;
	private String userMessage;
	private String responseText;
	private String clientToken;
	private boolean hasAttachment;

	public int getCategoryId() {
		return categoryId;
	}

	public String getClientToken() {
		return clientToken;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public long getId() {
		return id;
	}

	public long getResponseAt() {
		return responseAt;
	}

	public String getResponseText() {
		return responseText;
	}

	public String getUserMessage() {
		return userMessage;
	}

	public boolean isHasAttachment() {
		return hasAttachment;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setClientToken(String clientToken) {
		this.clientToken = clientToken;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setHasAttachment(boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setResponseAt(long responseAt) {
		this.responseAt = responseAt;
	}

	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}

	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}
}

/*
 * Mutable record of title, author, URL, image URL and sort order, with a getter and setter for
 * each field. The fields are also public, so code can read and write them directly.
 */
package unnamed;

public class UploadRecord {
	public String title;
	public String author;
	public String url;
	public String imageUrl;
	public int sortOrder;
	
	public int getSortOrder() {
		return sortOrder;
	}
	public String getTitle() {
		return title;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}	
}

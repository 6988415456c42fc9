/*
 * Drives each tag handler the way a JSP container does and compares the markup with expected
 * strings. page() builds a mock page whose servlet context has the /app path and a Spring web
 * context holding an mvc Properties bean. tag() sets string attributes through a bean wrapper.
 * run() calls setPageContext, doStartTag, the body when asked for and doEndTag, and nests tags by
 * calling run inside a body. All output goes to one response, and out() returns only what was
 * written since its previous call.
 */
package com.evrovia.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Year;
import java.util.Properties;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

import com.evrovia.framework.widget.accordion.AccordionPanel;
import com.evrovia.framework.widget.accordion.AccordionPanelItem;
import com.evrovia.framework.widget.card.CardBodyTag;
import com.evrovia.framework.widget.card.CardHeadTag;
import com.evrovia.framework.widget.card.CardTag;
import com.evrovia.framework.widget.date.DateRenderTag;
import com.evrovia.framework.widget.date.DateTag;
import com.evrovia.framework.widget.fieldset.FieldSetTag;
import com.evrovia.framework.widget.fieldset.LineTag;
import com.evrovia.framework.widget.fieldset.TitleTag;
import com.evrovia.framework.widget.form.ButtonActionTag;
import com.evrovia.framework.widget.form.ButtonGroupTag;
import com.evrovia.framework.widget.form.ButtonTag;
import com.evrovia.framework.widget.form.CheckBoxTag;
import com.evrovia.framework.widget.form.ContinuousSelectActionTag;
import com.evrovia.framework.widget.form.ContinuousSelectTag;
import com.evrovia.framework.widget.form.FileUploadTag;
import com.evrovia.framework.widget.form.FileUploadUtilsTag;
import com.evrovia.framework.widget.form.FormCustomDynamicTreeTag;
import com.evrovia.framework.widget.form.FormTag;
import com.evrovia.framework.widget.form.FormTreeTag;
import com.evrovia.framework.widget.form.LinkSelectTag;
import com.evrovia.framework.widget.form.SubmitButtonTag;
import com.evrovia.framework.widget.form.TextareaTag;
import com.evrovia.framework.widget.grid.GridColumnTag;
import com.evrovia.framework.widget.grid.GridContainerTag;
import com.evrovia.framework.widget.grid.GridRowTag;
import com.evrovia.framework.widget.layui.ScriptHeadTag;
import com.evrovia.framework.widget.navigationbar.breadcrumbnavigationbar.BreadcrumbNavMenu;
import com.evrovia.framework.widget.navigationbar.breadcrumbnavigationbar.BreadcrumbNavMenuItem;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoShower;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoShowerContainer;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoShowerEmpty;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoShowerImg;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoShowerLabel;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoShowerRow;
import com.evrovia.framework.widget.navigationbar.infoshower.InfoTips;
import com.evrovia.framework.widget.navigationbar.panel.ColumPanel;
import com.evrovia.framework.widget.navigationbar.verticalnavigationbar.VerticalNavMenu;
import com.evrovia.framework.widget.navigationbar.verticalnavigationbar.VerticalNavMenuItem;
import com.evrovia.framework.widget.navigationbar.verticalnavigationbar.VerticalNavMenuItemChildren;
import com.evrovia.framework.widget.tab.TabContenItem;
import com.evrovia.framework.widget.tab.TabContent;
import com.evrovia.framework.widget.tab.TabPanel;
import com.evrovia.framework.widget.tab.TabPanelItem;
import com.evrovia.framework.widget.tab.TabPanelParent;
import com.evrovia.framework.widget.table.DynamicTableItemTag;
import com.evrovia.framework.widget.table.DynamicTableTag;
import com.evrovia.framework.widget.table.DynamicTableToolBarActionTag;
import com.evrovia.framework.widget.table.DynamicTableToolBarTag;
import com.evrovia.framework.widget.table.DynamicTableToolButtonTag;
import com.evrovia.framework.widget.tree.CustomDynamicTreeTag;
import com.evrovia.framework.widget.tree.DynamicTreeTag;
import com.evrovia.framework.widget.tree.StaticTreeTag;

/**
 * Runs the tag handlers on a mock page as a JSP container would, and checks the markup their
 * templates write.
 */
public class WidgetTagsTest {

	/**
	 * Must stay above page, because initializers run in text order and page() passes this response
	 * to the mock page; declared lower, it would still be null there.
	 */
	private final MockHttpServletResponse response = new MockHttpServletResponse();
	private final MockPageContext page = page();
	/**
	 * Length of the response content already returned by out(). JUnit makes a new instance for
	 * each test method, so every test starts at zero.
	 */
	private int read;

	private MockPageContext page() {
		MockServletContext servletContext = new MockServletContext();
		servletContext.setContextPath("/app");
		// the web application's Spring context, holding the mvc properties the table tag reads
		StaticWebApplicationContext spring = new StaticWebApplicationContext();
		// Registers the annotation processors, so beans of this context get annotation-driven
		// processing on refresh.
		AnnotationConfigUtils.registerAnnotationConfigProcessors(spring);
		Properties mvc = new Properties();
		// t8Tables expects these two values as limit: 30 and limits: [30,60] in the table options.
		mvc.setProperty("smart.view.pages", "30");
		mvc.setProperty("smart.view.pagesize", "30,60");
		spring.getBeanFactory().registerSingleton("mvc", mvc);
		spring.refresh();
		// Stored under the root attribute, where Spring's lookups from a servlet context find the
		// web application context.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, spring);
		// Makes getContentAsString decode the written bytes as UTF-8.
		response.setCharacterEncoding("UTF-8");
		return new MockPageContext(servletContext, new MockHttpServletRequest(servletContext), response);
	}

	/**
	 * The body of a tag. It may throw, so that a body can itself call run for nested tags.
	 */
	interface Body {
		void write() throws Exception;
	}

	/** Sets attributes from strings, converted to the setter types as a JSP container does. */
	private static <T extends Tag> T tag(T tag, String... attributes) {
		// Attributes come as name and value pairs, and the wrapper converts each string to the
		// setter's type, for example "true" to a boolean. An odd count fails on the missing value.
		BeanWrapper bean = new BeanWrapperImpl(tag);
		for (int i = 0; i < attributes.length; i += 2) {
			bean.setPropertyValue(attributes[i], attributes[i + 1]);
		}
		return tag;
	}

	/** Start tag, the body when the tag asks for it, end tag. */
	private void run(Tag tag, Body body) throws Exception {
		// Handlers write through the page, so it is set before doStartTag, as a container does.
		tag.setPageContext(page);
		// Only EVAL_BODY_INCLUDE writes the body; otherwise it is dropped. The tests check this by
		// passing "skipped" as the body and asserting that it is absent.
		if (tag.doStartTag() == Tag.EVAL_BODY_INCLUDE) {
			body.write();
		}
		// The return value is not checked. Nested tags run inside the body, so each inner tag ends
		// before its parent's doEndTag.
		tag.doEndTag();
	}

	private void run(Tag tag, String body) throws Exception {
		run(tag, () -> page.getOut().print(body));
	}

	/** What the page got since the last call, without line breaks and the indentation around them. */
	private String out() throws Exception {
		// Pushes the page writer's buffered output into the response before it is read.
		page.getOut().flush();
		String out = response.getContentAsString();
		// If read is 40 and the content is 100 characters long, added holds characters 40 to 99
		// and read becomes 100.
		String added = out.substring(read);
		read = out.length();
		// Removes each line break together with the whitespace on both sides, so template
		// indentation does not matter, while spaces inside a line stay.
		return added.replaceAll("\\s*\n\\s*", "");
	}

	/** Asserts that the parts stand in out in this order. */
	private static void inOrder(String out, String... parts) {
		int at = 0;
		for (String part : parts) {
			// Each part is searched from the end of the previous match. For parts "<a>" and "</a>"
			// in "<a>x</a>", the first is found at 0, at becomes 3, and the second is found at 4.
			int found = out.indexOf(part, at);
			// The message gives the search start and the whole output, to locate the gap.
			assertTrue("missing after " + at + ": " + part + "\n in: " + out, found >= 0);
			at = found + part.length();
		}
	}

	@Test
	public void t1PageSkeleton() throws Exception {
		// The body of InitHeadTag ends up inside the head, after the base path script.
		run(tag(new InitHeadTag(), "title", "Orders"), "<style></style>");
		run(new BodyTag(), () -> {
			// The empty entry in models is dropped and jquery is put first, giving ['jquery',
			// 'form','layer','linkSelect']. linkSelect is also registered through layui.extend.
			run(tag(new ScriptHeadTag(), "models", "form,,layer,linkSelect"), "form.render();");
			// UtilsTag does not write its body, as the check for skipped below shows.
			run(new UtilsTag(), "skipped");
		});
		String out = out();
		inOrder(out, "<head><meta charset=\"utf-8\"><title>Orders</title>",
				"href=\"http://localhost:80/app/webjars/layui/2.5.6/css/layui.css\"",
				"href=\"http://localhost:80/app/webjars/font-awesome/4.7.0/css/font-awesome.min.css\"",
				"src=\"http://localhost:80/app/webjars/layui/2.5.6/layui.js\"",
				"var basePath = 'http://localhost:80/app/';</script><style></style></head><body><script>"
						+ "layui.extend({linkSelect: '{/}' + basePath + 'static/js/linkSelect'});"
						+ "layui.use(['jquery', 'form','layer','linkSelect'], function () {"
						+ "var $ = layui.jquery,form=layui.form,layer=layui.layer,linkSelect=layui.linkSelect;"
						+ "form.render();});</script>",
				"var widgetTree = {", "</script></body></html>");
		// Besides the dropped body, no multiSelect or treeGrid text may appear for this models
		// list.
		assertFalse(out, out.contains("skipped") || out.contains("multiSelect") || out.contains("treeGrid"));
		// Without a title the tag still writes an empty title element.
		run(new InitHeadTag(), "");
		assertTrue(out().contains("<title></title>"));
	}

	@Test
	public void t2Icons() throws Exception {
		// Size 1x yields fa-lg, and rool together with directions yields fa-spin.
		run(tag(new IconTag(), "icon", "fa-cog", "size", "1x", "rool", "true", "directions", "true", "style", "color:red"), "");
		// directions without rool yields fa-pulse, and size 5x becomes fa-5x.
		run(tag(new IconTag(), "icon", "fa-cog", "size", "5x", "directions", "true"), "");
		// Size 9x adds no size class, and the body is written inside the element.
		run(tag(new IconTag(), "icon", "fa-home", "size", "9x"), "Home");
		assertEquals("<i class=\"fa fa-cog fa-lg fa-spin\" style=\"color:red\"></i><i class=\"fa fa-cog fa-5x fa-pulse\"></i>"
				+ "<i class=\"fa fa-home\">Home</i>", out());
	}

	@Test
	public void t4Buttons() throws Exception {
		// Size max becomes layui-btn-fluid, and other is copied as written, here lay-submit.
		run(new ButtonGroupTag(), () -> run(tag(new ButtonTag(), "theme", "warm", "size", "max", "radius", "true", "id", "b1",
				"method", "add", "title", "Add", "other", "lay-submit", "type", "submit"), "Add"));
		// With container false the group uses layui-btn-group instead of layui-btn-container.
		run(tag(new ButtonGroupTag(), "container", "false"), () -> {
			run(tag(new ButtonTag(), "theme", "primary", "size", "xs"), "A");
			// Theme pink and size huge add no class. An unset title and method still write empty
			// attributes.
			run(tag(new ButtonTag(), "theme", "pink", "size", "huge"), "B");
		});
		assertEquals("<div class=\"layui-btn-container\"><button type=\"submit\" class=\"layui-btn layui-btn-warm layui-btn-fluid "
				+ "layui-btn-radius\" id=\"b1\" title=\"Add\" data-method=\"add\" lay-submit>Add</button></div>"
				+ "<div class=\"layui-btn-group\"><button type=\"button\" class=\"layui-btn layui-btn-primary layui-btn-xs\" title=\"\" "
				+ "data-method=\"\">A</button><button type=\"button\" class=\"layui-btn\" title=\"\" data-method=\"\">B</button></div>",
				out());
		// The body becomes the members of the active object, which a click handler looks up by the
		// element's data-method.
		run(new ButtonActionTag(), "add: function () {}");
		inOrder(out(), "<script>layui.use('jquery', function () {var active = {add: function () {}};",
				"on('click', '[data-method]', function () {var handler = active[this.getAttribute('data-method')];", "});</script>");
	}

	@Test
	public void t5Layout() throws Exception {
		// colSpace 10 gives layui-col-space10, and the row gets margin-top:5px as its default
		// style.
		run(new GridContainerTag(), () -> run(tag(new GridRowTag(), "colSpace", "10"), () -> {
			// Sets device, width and offset. The next column has no attributes and defaults to
			// layui-col-md12.
			run(tag(new GridColumnTag(), "deviceType", "xs", "colPart", "6", "colOffset", "3"), "a");
			run(new GridColumnTag(), "b");
		}));
		// A negative colSpace adds no space class, and an empty style replaces the default margin.
		run(tag(new GridRowTag(), "colSpace", "-5", "style", ""), "");
		assertEquals("<div class=\"layui-container\"><div class=\"layui-row layui-col-space10\" style=\"margin-top:5px;\">"
				+ "<div class=\"layui-col-xs6 layui-col-xs-offset3\">a</div><div class=\"layui-col-md12\">b</div></div></div>"
				+ "<div class=\"layui-row\" style=\"\"></div>", out());
		run(new CardTag(), () -> {
			run(new CardHeadTag(), "H");
			run(new CardBodyTag(), "B");
		});
		assertEquals("<div class=\"layui-card\"><div class=\"layui-card-header\">H</div><div class=\"layui-card-body\">B</div></div>", out());
		// LineTag writes an hr and TitleTag writes a nested titled fieldset; neither writes its
		// body.
		run(tag(new FieldSetTag(), "title", "T", "color", "blue"), () -> {
			run(tag(new LineTag(), "color", "Red"), "skipped");
			run(tag(new TitleTag(), "title", "S", "style", "margin:0"), "skipped");
		});
		assertEquals("<fieldset class=\"layui-elem-field\" style=\"border-color:rgb(30, 159, 255);\"><legend style=\"color:rgb(30, 159, 255)\">T"
				+ "</legend><div class=\"layui-field-box\"><hr class=\"layui-bg-gray\"><fieldset class=\"layui-elem-field layui-field-title\" "
				+ "style=\"border-color:rgb(102, 102, 102);margin:0\"><legend style=\"color:rgb(102, 102, 102)\">S</legend></fieldset>"
				+ "</div></fieldset>", out());
		// The parent writes the tab container. Titles come from TabPanelItem and panes from
		// TabContenItem.
		run(tag(new TabPanelParent(), "eid", "t", "filter", "tf", "allowClose", "true"), () -> {
			run(new TabPanel(), () -> {
				run(tag(new TabPanelItem(), "eId", "1", "itemName", "One", "show", "true"), "");
				// turnurl wraps the title in a link instead of plain text.
				run(tag(new TabPanelItem(), "itemName", "Two", "turnurl", "two.jsp"), "");
			});
			run(new TabContent(), () -> {
				run(tag(new TabContenItem(), "show", "true", "icontent", "first"), "");
				// contentURL loads the pane in an iframe, while icontent writes text directly;
				// show marks the active pane.
				run(tag(new TabContenItem(), "contentURL", "two.jsp"), "");
			});
		});
		assertEquals("<div class=\"layui-tab\" id=\"t\" lay-filter=\"tf\" lay-allowclose=\"true\"><ul class=\"layui-tab-title\">"
				+ "<li lay-id=\"1\" class=\"layui-this\">One</li><li><a href=\"two.jsp\" style=\"display: inline\">Two</a></li></ul><div class=\"layui-tab-content\">"
				+ "<div class=\"layui-tab-item layui-show\">first</div><div class=\"layui-tab-item\"><iframe src=\"two.jsp\" frameborder=\"0\" "
				+ "width=\"100%\"></iframe></div></div></div>", out());
		// By default the panel adds lay-accordion, and isShow opens the item's content.
		run(new AccordionPanel(), () -> run(tag(new AccordionPanelItem(), "title", "Q", "isShow", "true"), "A"));
		// isAccordion false drops lay-accordion. An item without a title writes an empty heading.
		run(tag(new AccordionPanel(), "isAccordion", "false", "id", "faq"), () -> run(new AccordionPanelItem(), "B"));
		assertEquals("<div class=\"layui-collapse\" lay-accordion><div class=\"layui-colla-item\"><h2 class=\"layui-colla-title\">Q</h2>"
				+ "<div class=\"layui-colla-content layui-show\">A</div></div></div><div class=\"layui-collapse\" id=\"faq\"><div "
				+ "class=\"layui-colla-item\"><h2 class=\"layui-colla-title\"></h2><div class=\"layui-colla-content\">B</div></div></div>", out());
	}

	@Test
	public void t6Navigation() throws Exception {
		// localtionsys is written as plain text before the breadcrumb span.
		run(tag(new BreadcrumbNavMenu(), "separator", ">", "localtionsys", "Here: "), () -> {
			run(tag(new BreadcrumbNavMenuItem(), "iname", "Home", "iLinkpath", "/"), "");
			// With cite true the item loses its href and wraps its name in cite.
			run(tag(new BreadcrumbNavMenuItem(), "iname", "Orders", "iLinkpath", "/o", "cite", "true", "eId", "last"), "");
		});
		run(tag(new VerticalNavMenu(), "eId", "nav", "ilay_filter", "side", "rName", "menu"), () -> {
			// An item with children links to javascript:; and lists them in a layui-nav-child dl.
			// extend adds layui-nav-itemed.
			run(tag(new VerticalNavMenuItem(), "itemName", "Sales", "extend", "true"),
					() -> run(tag(new VerticalNavMenuItemChildren(), "itemName", "Orders", "linkURL", "o.jsp"), ""));
			run(tag(new VerticalNavMenuItem(), "itemName", "Help", "linkURL", "h.jsp", "eName", "help"), "");
		});
		// Without an id the panel gets the id columPanel, and show false hides it with
		// display:none.
		run(tag(new ColumPanel(), "show", "false"), "hidden");
		run(tag(new ColumPanel(), "id", "p", "show", "true"), "shown");
		assertEquals("Here: <span class=\"layui-breadcrumb\" lay-separator=\">\"><a href=\"/\">Home</a><a id=\"last\"><cite>Orders</cite></a>"
				+ "</span><ul class=\"layui-nav layui-nav-tree\" id=\"nav\" name=\"menu\" lay-filter=\"side\"><li class=\"layui-nav-item "
				+ "layui-nav-itemed\"><a href=\"javascript:;\">Sales</a><dl class=\"layui-nav-child\"><dd><a href=\"o.jsp\">Orders</a></dd></dl>"
				+ "</li><li class=\"layui-nav-item\"><a href=\"h.jsp\" name=\"help\">Help</a></li></ul>"
				+ "<div id=\"columPanel\" style=\"display:none\">hidden</div><div id=\"p\">shown</div>", out());
	}

	@Test
	public void t7InfoDisplay() throws Exception {
		run(new InfoShowerContainer(), () -> run(new InfoShowerRow(), () -> {
			// InfoShower writes a name cell and a value cell. colspan applies to the value cell,
			// and red colours it.
			run(tag(new InfoShower(), "infoname", "Name", "infovalue", "Ann", "colspan", "3", "red", "true"), "");
			// InfoShowerEmpty writes an empty name cell with rowspan 2 and puts its body in the
			// value cell.
			run(tag(new InfoShowerEmpty(), "labelrowspan", "2"), "<b>v</b>");
		}));
		run(tag(new InfoShowerImg(), "src", "a.png"), "");
		// Without src the image tag writes nothing, and so does InfoTips without text below.
		run(new InfoShowerImg(), "");
		// colonVisiable false drops the colon for this label. The next label has nameVisiable
		// false and keeps only the colon and its empty red value.
		run(tag(new InfoShowerLabel(), "infoname", "Age", "infovalue", "7", "valueId", "age", "colonVisiable", "false"), "");
		run(tag(new InfoShowerLabel(), "infoname", "Sex", "nameVisiable", "false", "red", "true"), "");
		run(tag(new InfoTips(), "infoTips", "Note"), "");
		run(new InfoTips(), "");
		assertEquals("<table class=\"layui-table\"><tr><td colspan=\"1\" rowspan=\"1\">Name</td><td colspan=\"3\" rowspan=\"1\" "
				+ "style=\"color:red\">Ann</td><td colspan=\"1\" rowspan=\"2\"></td><td colspan=\"1\" rowspan=\"1\"><b>v</b></td></tr></table>"
				+ "<img src=\"a.png\"><span>Age</span><span id=\"age\">7</span>:<span style=\"color:red\"></span>"
				+ "<blockquote class=\"layui-elem-quote\">Note</blockquote>", out());
	}

	@Test
	public void t3FormsAndInputs() throws Exception {
		run(tag(new FormTag(), "action", "save", "id", "f"), () -> {
			// isNotNull puts required before the verify rule, giving lay-verify="required|len".
			run(tag(new TextareaTag(), "name", "note", "isNotNull", "true", "verify", "len", "labelName", "Note"), "text");
			// With isRadio the data list becomes radio inputs, and checkedKey 2 marks the second
			// one; the body is not written.
			run(tag(new CheckBoxTag(), "name", "c", "data", "[{'code':'1','name':'A'},{'code':'2','name':'B'}]", "checkedKey", "2",
					"isRadio", "true"), "skipped");
			// With url the input is written inside a template element, and a script loads
			// flags.json and renders the checkboxes again.
			run(tag(new CheckBoxTag(), "name", "s", "url", "flags.json", "data", "[{'code':'x'}]", "skin", "primary", "isSwitch", "true"), "");
			run(new SubmitButtonTag(), "skipped");
		});
		inOrder(out(), "<form class=\"layui-form\" id=\"f\" action=\"save\" method=\"post\"><div class=\"layui-form-item\">"
				+ "<label class=\"layui-form-label\">Note</label><div class=\"layui-input-inline\"><textarea id=\"\" name=\"note\" "
				+ "class=\"layui-textarea\" placeholder=\"\" lay-verify=\"required|len\">text</textarea></div></div>",
				"<div class=\"layui-input-inline\"><input type=\"radio\" name=\"c\" value=\"1\" title=\"A\">"
						+ "<input type=\"radio\" name=\"c\" value=\"2\" title=\"B\" checked></div>",
				"<div class=\"layui-input-inline\"><template><input type=\"checkbox\" name=\"s\" value=\"\" title=\"\" lay-skin=\"switch\" lay-text=\"\"></template>",
				"getJSON('flags.json', function (list) {", "layui.form.render('checkbox');", "</script></div></div></form>");
		run(tag(new ContinuousSelectTag(), "id", "area", "inputName", "area", "codeTypeCode", "AREA", "valType", "id", "verify", "required"), "");
		run(new ContinuousSelectActionTag(), "skipped");
		// LinkSelectTag writes a label and an empty container with the id; its body is not
		// written.
		run(tag(new LinkSelectTag(), "id", "city", "labelName", "City"), "skipped");
		inOrder(out(), "<div class=\"layui-input-block\" data-code-type=\"AREA\" data-val-type=\"id\" data-width=\"\">"
				+ "<input type=\"hidden\" id=\"area\" name=\"area\" value=\"\" lay-verify=\"required\"></div>",
				"$.getJSON(basePath + 'dictquery/sub/' + valType + '/' + box.data('codeType') + (parent ? '/' + parent : '')",
				"form.on('select(continuousSelect)'", "<label class=\"layui-form-label\">City</label>"
						+ "<div class=\"layui-input-inline\" id=\"city\"></div></div>");
		// dynamic true gives the querytree/children/id/ URL and true as the last pick argument.
		// The next tag, without dynamic, uses querytree/list/ and false, and display block
		// switches it to layui-input-block.
		run(tag(new FormTreeTag(), "ruleKey", "org", "dynamic", "true", "popupName", "Units", "showName", "unit", "hiddenName", "unitId"), "");
		run(tag(new FormTreeTag(), "ruleKey", "org", "display", "block"), "");
		// The custom tree takes the url as given, without basePath.
		run(tag(new FormCustomDynamicTreeTag(), "url", "units.json", "popupName", "Units"), "");
		String out = out();
		inOrder(out, "<div class=\"layui-input-inline\"><input type=\"text\" id=\"\" name=\"unit\" value=\"\" class=\"layui-input\" readonly "
				+ "onclick=\"widgetTree.pick(this, 'Units', basePath + 'querytree/children/id/org', true)\">"
				+ "<input type=\"hidden\" id=\"\" name=\"unitId\" value=\"\"></div>",
				"<div class=\"layui-input-block\">", "basePath + 'querytree/list/org', false)",
				"widgetTree.pick(this, 'Units', 'units.json', true)");
		assertFalse(out.contains("skipped"));
	}

	@Test
	public void t8Tables() throws Exception {
		// limit 30 and limits [30,60] come from the mvc properties set in page(). sortField and
		// sortType become initSort.
		run(tag(new DynamicTableTag(), "id", "orders", "url", "orders.json", "height", "300", "doneCallBack", "loaded", "page", "false",
				"sortField", "no", "sortType", "desc"), () -> {
			// A checkbox column ignores field, so ignored must not appear in the output.
			run(tag(new DynamicTableItemTag(), "isCheckbox", "true", "field", "ignored"), "");
			// Width 0.5 becomes '50.0%', align middle becomes 'center', and toolbar bar points at
			// '#bar'.
			run(tag(new DynamicTableItemTag(), "field", "no", "width", "0.5", "sort", "true", "toolbar", "bar", "align", "middle"), "No");
		});
		run(tag(new DynamicTableToolBarTag(), "id", "bar"), () -> run(tag(new DynamicTableToolButtonTag(), "theme", "danger", "event", "del"), "Del"));
		// sort true adds the sort listener that reloads the table. The body becomes the tool
		// handler.
		run(tag(new DynamicTableToolBarActionTag(), "tableId", "orders", "sort", "true"), "if (obj.event === 'del') obj.del();");
		String out = out();
		inOrder(out, "<table id=\"orders\" lay-filter=\"orders\"></table><script>layui.use('table', function () {layui.table.render("
				+ "{elem: '#orders', url: 'orders.json', cellMinWidth:60, height: 300, doneCallBack:'loaded', page: false, limit: 30, "
				+ "limits: [30,60], loading: true, initSort:{field:'no',type:'desc'}, skin: 'row', even: true, size: 'sm',",
				"done: function (res, curr, count) { if (this.doneCallBack) window[this.doneCallBack](res, curr, count); },",
				"cols: [[{type: 'checkbox',  title: ''},{field:'no',width:'50.0%', minWidth: 60, type: 'normal',  sort: true, "
						+ "unresize: false,  align: 'center', colspan: 1, rowspan: 1, toolbar:'#bar', title: 'No'},]]});});</script>",
				"<script type=\"text/html\" id=\"bar\"><a class=\"layui-btn layui-btn-xs layui-btn-danger\" lay-event=\"del\" title=\"\">"
						+ "Del</a></script>",
				"table.on('sort(orders)', function (obj) {table.reload('orders', {initSort: obj,",
				"table.on('tool(orders)', handle);function handle(obj) {if (obj.event === 'del') obj.del();}});</script>");
		assertFalse(out.contains("ignored") || out.contains("checkbox(orders)") || out.contains("edit(orders)"));
	}

	@Test
	public void t9Trees() throws Exception {
		// customEvent with funcType click and funcName pick adds a click callback that returns
		// pick(obj); the body is not written.
		run(tag(new DynamicTreeTag(), "id", "t1", "ruleKey", "org", "customEvent", "true", "funcType", "click", "funcName", "pick"), "skipped");
		// A static tree uses querytree/list/ and false, with an empty callback object.
		run(tag(new StaticTreeTag(), "id", "t2", "ruleKey", "org"), "");
		// The custom tree uses the url as given and adds data-cut-size 0.
		run(tag(new CustomDynamicTreeTag(), "id", "t3", "url", "units.json", "style", "height:9px"), "");
		assertEquals("<div id=\"t1\"></div><script>widgetTree.render('#t1', basePath + 'querytree/children/id/org', true, "
				+ "{click: function (obj) { return pick(obj); }});</script><div id=\"t2\"></div><script>widgetTree.render('#t2', "
				+ "basePath + 'querytree/list/org', false, {});</script><div id=\"t3\" style=\"height:9px\" data-cut-size=\"0\"></div>"
				+ "<script>widgetTree.render('#t3', 'units.json', true, {});</script>", out());
	}

	@Test
	public void t10Dates() throws Exception {
		// The value 2024-1-5 is written zero-padded as 2024-01-05. The nested DateRenderTag writes
		// the laydate script inside the input's div.
		run(tag(new DateTag(), "id", "d", "name", "day", "value", "2024-1-5", "isNotNull", "true", "labelName", "Day"),
				() -> run(tag(new DateRenderTag(), "id", "d", "type", "datetime", "range", "~", "min", "-7", "max", "2030-12-31",
						"value", "new Date()", "showBottom", "false"), ""));
		assertEquals("<div class=\"layui-form-item\"><label class=\"layui-form-label\">Day</label><div class=\"layui-input-inline\">"
				+ "<input type=\"text\" id=\"d\" name=\"day\" value=\"2024-01-05\" class=\"layui-input\" placeholder=\"\" style=\"\" "
				+ "lay-verify=\"required\"><script>layui.use('laydate', function () {layui.laydate.render({elem: '#d', type: 'datetime', "
				+ "range: '~', min: -7, max: '2030-12-31', value: new Date(), showBottom: false});});</script></div></div>", out());
		// Format yyyy with isDefaultVal fills in the current year, which the assertion takes from
		// Year.now().
		run(tag(new DateTag(), "format", "yyyy", "isDefaultVal", "true", "display", "block", "verify", "date"), "");
		// A numeric min and the range value true are written unquoted; text such as ~ or a date is
		// quoted.
		run(tag(new DateRenderTag(), "id", "y", "range", "true", "min", "1"), "");
		inOrder(out(), "<div class=\"layui-input-block\"><input type=\"text\" id=\"\" name=\"\" value=\"" + Year.now() + "\"",
				"lay-verify=\"date\">", "render({elem: '#y', range: true, min: 1});");
	}

	@Test
	public void t11FileUpload() throws Exception {
		// The upload URL is written once into a page variable that the upload script reads.
		run(tag(new FileUploadUtilsTag(), "uploadURL", "upload.do"), "skipped");
		// The name photo yields the ids btn_data_photo and list_data_photo and the hidden field
		// data_photo. multiple makes each upload append to the list.
		run(tag(new FileUploadTag(), "name", "photo", "accept", "images", "size", "1024", "folder", "avatars", "multiple", "true"), "skipped");
		String out = out();
		inOrder(out, "<script>var uploadURL = 'upload.do';</script><div class=\"layui-upload\"><button type=\"button\" "
				+ "class=\"layui-btn layui-btn-sm layui-btn-normal\" id=\"btn_data_photo\">", "<div class=\"layui-upload-list\" "
				+ "id=\"list_data_photo\"></div><input type=\"hidden\" name=\"data_photo\"></div>",
				"layui.upload.render({elem: '#btn_data_photo', url: uploadURL, data: [],accept:'images',field:'photo',size:1024,multiple:true,"
						+ "folder:'avatars',isshowlist:true,", "{folder: this.folder}", "list.append(", "files.push(res);",
				"$('input[name=\"data_photo\"]').val(JSON.stringify(files));");
		assertFalse(out.contains("skipped"));
		run(new FileUploadUtilsTag(), "");
		// Without a name the field base is file. Without multiple, each upload replaces the list
		// and files, and imgClass goes on the preview img.
		run(tag(new FileUploadTag(), "imgClass", "thumb"), "");
		inOrder(out(), "var uploadURL = '';", "id=\"btn_data_file\"", "url: uploadURL, data: [],isshowlist:true,", "list.html(",
				"<img class=\"thumb\">", "files = [res];");
	}
}

/*
 * Stand-in for the third-party layui extension module "treeGrid" (no package registry serves it):
 * it only registers the module under its name, so a page that names it in <e:scriptHead models>
 * runs its script. It renders nothing.
 */
layui.define(function (exports) {
    exports('treeGrid', {});
});

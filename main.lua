-- An example main.lua: lists googleCall's functions, then calls those that the game has and prints what comes back.
local names = {}
for name in pairs(googleCall) do names[#names + 1] = name end
table.sort(names)
print("googleCall: " .. table.concat(names, ", "))

local function printer(name)
  return function(...) print(name .. " called back:", ...) end
end
local g = googleCall
if g.phInit then print("phInit:", g.phInit(nil, {token = "TOKEN", secret = "SECRET"})) end
if g.phContentRequest then g.phContentRequest("main_menu") end
if g.pollfishInit then g.pollfishInit("POLLFISH_KEY") end
if g.pollfishDisplay then g.pollfishDisplay(true) end
if g.startBatch then g.startBatch(printer("startBatch"), "BATCH_KEY") end
if g.restoreBatch then g.restoreBatch(printer("restoreBatch"), "BATCH_KEY") end
if g.redeemCodeBatch then g.redeemCodeBatch(printer("redeemCodeBatch"), "PROMO") end
if g.showADCV4VC then g.showADCV4VC(printer("showADCV4VC")) end
if g.showTJOfferWall then g.showTJOfferWall(printer("showTJOfferWall")) end
